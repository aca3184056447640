package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

public class BLAccVoucher
{
	// Adds each trace record's amounts to the temporary balance rows of its direction index
	// and of every parent level, creating a row where none exists yet.
	public void virtualCount(String strSessionId,BLAccDetailBalTrace blAccDetailBalTrace)
	        throws UserException,Exception
	{
		try
		{
			for (int i = 0 ; i < blAccDetailBalTrace.getSize() ; i++)
			{
				AccDetailBalTraceSchema accDetailBalTraceSchema = new AccDetailBalTraceSchema();
				accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

				String strSegment = accDetailBalTraceSchema.getDirectionIdx().trim(); //"000001/002/004"
				String[] arrSegment = Str.split(strSegment,"/");
				int intLevel = arrSegment.length;

				for (int j = 0 ; j < intLevel ; j++)
				{
					// intPos counts down from the deepest level to 0, so each trace record updates
					// its own index first and then every ancestor. For "000001/002/004" (3 levels)
					// the keys are "000001/002/", then "000001/", then "00". A leading "/" would
					// add an empty first segment and shift every prefix.
					int intPos = intLevel - j - 1; // 没有“/000001/002/004”的情况
					if (intPos == 0)
					{
						// Level 0 is the total over all indexes and is stored under the fixed key
						// "00", not under a prefix of the index.
						strSegment = "00"; // 全责任域对应的是「00」
					}
					else
					{
						// Str.getPos finds the intPos-th "/" in the index. Cutting at that slash
						// and keeping it gives the parent key with a trailing "/", so the key
						// format must match the rows already stored.
						int intPosition = Str.getPos(strSegment,"/",intPos);
						strSegment = strSegment.substring(0,intPosition + 1); // 处理到本责任域如「000001/」
					}

					// The row is matched on session, center, f26, book type, book code, month,
					// item and direction index. Each value is quoted through escapeLiteral so that
					// a quote in the data cannot end the literal early.
					String strAddWhere = new StringBuffer(" SessionId='").append(escapeLiteral(strSessionId))
					        .append("' AND CenterCode='").append(escapeLiteral(accDetailBalTraceSchema.getCenterCode().trim()))
					        .append("' AND f26='").append(escapeLiteral(accDetailBalTraceSchema.getF26().trim()))
					        .append("' AND AccBookType='").append(escapeLiteral(accDetailBalTraceSchema.getAccBookType().trim()))
					        .append("' AND AccBookCode='").append(escapeLiteral(accDetailBalTraceSchema.getAccBookCode().trim()))
					        .append("' AND YearMonth='").append(escapeLiteral(accDetailBalTraceSchema.getYearMonth().trim()))
					        .append("' AND ItemCode='").append(escapeLiteral(accDetailBalTraceSchema.getItemCode().trim()))
					        .append("' AND DirectionIdx='").append(escapeLiteral(strSegment)).append("'").toString();
					BLAccDetailBalTemp blAccDetailBalTempQuery = new BLAccDetailBalTemp();
					blAccDetailBalTempQuery.query(strAddWhere,0);
					// If no row matches, a new one is inserted carrying this record's amounts.
					// Otherwise the amounts are added to the first matching row only, so duplicate
					// rows for the same key would leave the extra rows unchanged.
					if (blAccDetailBalTempQuery.getSize() == 0)
					{
						AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
						accDetailBalTempSchema.setSessionId(strSessionId);
						accDetailBalTempSchema.setCenterCode(accDetailBalTraceSchema.getCenterCode().trim());
						accDetailBalTempSchema.setAccBookType(accDetailBalTraceSchema.getAccBookType().trim());
						accDetailBalTempSchema.setAccBookCode(accDetailBalTraceSchema.getAccBookCode().trim());
						accDetailBalTempSchema.setYearMonth(accDetailBalTraceSchema.getYearMonth().trim());
						accDetailBalTempSchema.setItemCode(accDetailBalTraceSchema.getItemCode().trim());
						// Fields not carried by this method start at "0". Only DebitSource,
						// CreditSource, the Dest amounts, BalanceDest, DirectionOther and Flag
						// take values from the trace record.
						accDetailBalTempSchema.setF01("0");
						accDetailBalTempSchema.setF02("0");
						accDetailBalTempSchema.setF03("0");
						accDetailBalTempSchema.setF04("0");
						accDetailBalTempSchema.setF05("0");
						accDetailBalTempSchema.setF06("0");
						accDetailBalTempSchema.setF07("0");
						accDetailBalTempSchema.setF08("0");
						accDetailBalTempSchema.setF09("0");
						accDetailBalTempSchema.setF10("0");
						accDetailBalTempSchema.setF11("0");
						accDetailBalTempSchema.setF12("0");
						accDetailBalTempSchema.setF13("0");
						accDetailBalTempSchema.setF14("0");
						accDetailBalTempSchema.setF15("0");
						accDetailBalTempSchema.setF16("0");
						accDetailBalTempSchema.setF17("0");
						accDetailBalTempSchema.setF18("0");
						accDetailBalTempSchema.setF19("0");
						accDetailBalTempSchema.setF20("0");
						accDetailBalTempSchema.setF21("0");
						accDetailBalTempSchema.setF22("0");
						accDetailBalTempSchema.setF23("0");
						accDetailBalTempSchema.setF24("0");
						accDetailBalTempSchema.setF25("0");
						accDetailBalTempSchema.setF26(accDetailBalTraceSchema.getF26().trim());
						accDetailBalTempSchema.setF27("0");
						accDetailBalTempSchema.setF28("0");
						accDetailBalTempSchema.setF29("0");
						accDetailBalTempSchema.setF30("0");
						accDetailBalTempSchema.setDirectionIdx(strSegment);
						accDetailBalTempSchema
						        .setDirectionOther(accDetailBalTraceSchema.getDirecitonOther().trim());
						accDetailBalTempSchema.setCurrency("BWB");
						accDetailBalTempSchema.setDebitSource(accDetailBalTraceSchema.getDebitSource()
						        .trim());
						accDetailBalTempSchema.setCreditSource(accDetailBalTraceSchema.getCreditSource()
						        .trim());
						// Quarter and year totals are always written as "0" here, on insert and on
						// update alike.
						accDetailBalTempSchema.setDebitSourceQuarter("0");
						accDetailBalTempSchema.setCreditSourceQuarte("0");
						accDetailBalTempSchema.setDebitSourceYear("0");
						accDetailBalTempSchema.setCreditSourceYear("0");
						accDetailBalTempSchema.setDebitDest(accDetailBalTraceSchema.getDebitDest().trim());
						accDetailBalTempSchema.setCreditDest(accDetailBalTraceSchema.getCreditDest().trim());
						accDetailBalTempSchema.setDebitDestQuarter("0");
						accDetailBalTempSchema.setCreditDestQuarter("0");
						accDetailBalTempSchema.setDebitDestYear("0");
						accDetailBalTempSchema.setCreditDestYear("0");
						accDetailBalTempSchema.setBalanceSource("0");
						accDetailBalTempSchema.setBalanceDest(accDetailBalTraceSchema.getBalanceDest()
						        .trim());
						accDetailBalTempSchema.setFlag(accDetailBalTraceSchema.getFlag().trim());

						BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
						blAccDetailBalTempAdd.setArr(accDetailBalTempSchema);
						blAccDetailBalTempAdd.save();
					}
					else
					{
						AccDetailBalTempSchema existingAccDetailBalTempSchema = new AccDetailBalTempSchema();
						existingAccDetailBalTempSchema = blAccDetailBalTempQuery.getArr(0);
						// The update rebuilds the whole row from the stored values rather than
						// changing single columns. Any field set to "0" below overwrites whatever
						// the row held before.
						DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
						dbAccDetailBalTemp.setSessionId(strSessionId);
						dbAccDetailBalTemp.setCenterCode(existingAccDetailBalTempSchema.getCenterCode()
						        .trim());
						dbAccDetailBalTemp.setAccBookType(existingAccDetailBalTempSchema.getAccBookType()
						        .trim());
						dbAccDetailBalTemp.setAccBookCode(existingAccDetailBalTempSchema.getAccBookCode()
						        .trim());
						dbAccDetailBalTemp.setYearMonth(existingAccDetailBalTempSchema.getYearMonth()
						        .trim());
						dbAccDetailBalTemp.setItemCode(existingAccDetailBalTempSchema.getItemCode().trim());
						dbAccDetailBalTemp.setF01("0");
						dbAccDetailBalTemp.setF02("0");
						dbAccDetailBalTemp.setF03("0");
						dbAccDetailBalTemp.setF04("0");
						dbAccDetailBalTemp.setF05("0");
						dbAccDetailBalTemp.setF06("0");
						dbAccDetailBalTemp.setF07("0");
						dbAccDetailBalTemp.setF08("0");
						dbAccDetailBalTemp.setF09("0");
						dbAccDetailBalTemp.setF10("0");
						dbAccDetailBalTemp.setF11("0");
						dbAccDetailBalTemp.setF12("0");
						dbAccDetailBalTemp.setF13("0");
						dbAccDetailBalTemp.setF14("0");
						dbAccDetailBalTemp.setF15("0");
						dbAccDetailBalTemp.setF16("0");
						dbAccDetailBalTemp.setF17("0");
						dbAccDetailBalTemp.setF18("0");
						dbAccDetailBalTemp.setF19("0");
						dbAccDetailBalTemp.setF20("0");
						dbAccDetailBalTemp.setF21("0");
						dbAccDetailBalTemp.setF22("0");
						dbAccDetailBalTemp.setF23("0");
						dbAccDetailBalTemp.setF24("0");
						dbAccDetailBalTemp.setF25("0");
						dbAccDetailBalTemp.setF26(existingAccDetailBalTempSchema.getF26().trim());
						dbAccDetailBalTemp.setF27("0");
						dbAccDetailBalTemp.setF28("0");
						dbAccDetailBalTemp.setF29("0");
						dbAccDetailBalTemp.setF30("0");
						dbAccDetailBalTemp.setDirectionIdx(existingAccDetailBalTempSchema.getDirectionIdx()
						        .trim());
						dbAccDetailBalTemp.setDirectionOther(existingAccDetailBalTempSchema
						        .getDirectionOther().trim());
						dbAccDetailBalTemp.setCurrency("BWB");
						dbAccDetailBalTemp.setDebitSource(existingAccDetailBalTempSchema.getDebitSource()
						        .trim());
						dbAccDetailBalTemp.setCreditSource(existingAccDetailBalTempSchema.getCreditSource()
						        .trim());
						dbAccDetailBalTemp.setDebitSourceQuarter("0");
						dbAccDetailBalTemp.setCreditSourceQuarte("0");
						dbAccDetailBalTemp.setDebitSourceYear("0");
						dbAccDetailBalTemp.setCreditSourceYear("0");
						// ChgData.chgStrZero is applied to both sides before parsing, so that a
						// blank amount counts as zero. For example, stored "100.5" plus trace "20"
						// is written back as "120.5". The sum is a double and is written through
						// String.valueOf, so large or fractional values may come back in
						// scientific notation or with binary rounding.
						double debitDestSum = Double.parseDouble(ChgData
						        .chgStrZero(existingAccDetailBalTempSchema.getDebitDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(accDetailBalTraceSchema
						                .getDebitDest().trim()));
						dbAccDetailBalTemp.setDebitDest(String.valueOf(debitDestSum));
						double creditDestSum = Double.parseDouble(ChgData
						        .chgStrZero(existingAccDetailBalTempSchema.getCreditDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(accDetailBalTraceSchema
						                .getCreditDest().trim()));
						dbAccDetailBalTemp.setCreditDest(String.valueOf(creditDestSum));
						dbAccDetailBalTemp.setDebitDestQuarter("0");
						dbAccDetailBalTemp.setCreditDestQuarter("0");
						dbAccDetailBalTemp.setDebitDestYear("0");
						dbAccDetailBalTemp.setCreditDestYear("0");
						dbAccDetailBalTemp.setBalanceSource("0");
						// BalanceDest accumulates the same way as the debit and credit amounts.
						// BalanceSource, however, is reset to "0".
						double balanceDestSum = Double.parseDouble(ChgData
						        .chgStrZero(accDetailBalTraceSchema.getBalanceDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(existingAccDetailBalTempSchema
						                .getBalanceDest().trim()));
						dbAccDetailBalTemp.setBalanceDest(String.valueOf(balanceDestSum));
						// Flag is taken from the latest trace record, so the last record processed
						// for a key decides the stored flag.
						dbAccDetailBalTemp.setFlag(accDetailBalTraceSchema.getFlag().trim());
						dbAccDetailBalTemp.update();
					}

				}
			}
		}
		catch (UserException ue)
		{
			// Both handlers rethrow unchanged, so any failure stops the loop part-way. Rows
			// already saved or updated for earlier records and levels stay as written.
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escapeLiteral(String value)
	{
		// A null value is returned as null, which StringBuffer.append writes as the text "null"
		// inside the literal.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
