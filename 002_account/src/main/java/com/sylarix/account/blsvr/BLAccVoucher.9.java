package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

public class BLAccVoucher {
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

	/**
	 * 凭证记账，同时生成单位明细余额、明细帐余额及合计余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iAccBookType
	 *            帐薄类型
	 * @param iAccBookCode
	 *            帐薄编码
	 * @param iYearMonth
	 *            会计年月
	 * @param iCenterCode
	 *            机构编码
	 * @param iBeginCode
	 *            凭证号的起始编码
	 * @param iEndCode
	 *            凭证号的截至编码
	 * @param iGenerateWay
	 *            来源方式
	 * @param iGeneCode
	 *            凭证生成校验码
	 * @param iGeneBranch
	 *            凭证生成校验码对应分支号
	 * @param iGeneDate
	 *            凭证生成日期
	 * @throws UserException
	 * @throws Exception
	 */
	public void countVoucher(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate)
			throws UserException, Exception {
		String strWherePartTemp = "";
		String strWherePart = "";
		String currency = "";		
		String strTemp = "";	
		
		double debitSource = 0.0;
		double debitDest  = 0.0;
		double creditSource  = 0.0;
		double creditDest  = 0.0;
		
		strWherePartTemp = " AccBookType='" + iAccBookType
				+ "' AND AccBookCode='" + iAccBookCode + "' AND CenterCode='"
				+ iCenterCode + "' ";

		String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='"
				+ iYearMonth + "' ";
		try {
			if (!iGenerateWay.equals("")) {
				strWherePart = "GenerateWay in (" + iGenerateWay + ") AND ";
			} else {
				strWherePart = "GenerateWay!='6' AND ";
			}
			if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
				strWherePart = strWherePart + strWherePartTemp1
						+ " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '"
						+ iEndCode + "' AND VoucherFlag='3' and (flag!='8A' or flag is null)";
			} else {
				strWherePart = strWherePart + strWherePartTemp1
						+ " AND VoucherFlag='3' and (flag!='8A' or flag is null)";
			}
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);

			strTemp = "( ";
			for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
				if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) { // 凭证已记账，不能重复记账
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经记帐，不能重复记帐！");
				}
				blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
				blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
				blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
				blAccMainVoucher.getArr(i).setVoucherFlag("4");
				DBAccMainVoucher dbAccMainVoucher=new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
				/*必须放在update前,若放在后面,那么his表中的voucherflag字段 就会被更新到数据库已经被修改的voucherflag值,
				 导致在复核界面,无法详细查询数据...*/
				
				if (i == 0) {
					strTemp = strTemp + "'"
							+ blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
				} else {
					strTemp = strTemp + ", '"
							+ blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
				}
				dbAccMainVoucher.insertHis(dbpool); //凭证记帐前插入备份表
				dbAccMainVoucher.update(dbpool);
			}
			strTemp = strTemp + ")";
			strWherePart = strWherePartTemp1 + " AND VoucherNo in " + strTemp;
			blAccSubVoucher.query(dbpool, strWherePart, 0); // 查询子凭证信息

			// 子凭证备份：存入备份表
			DBAccSubVoucher dbAccSubVoucher = null;
			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
				strWherePart = strWherePartTemp1 + " AND VoucherNo='"
						+ blAccSubVoucher.getArr(i).getVoucherNo() + "' ";
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query(dbpool, strWherePart, 0);
				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException(-98, -1167, "",
							"从AccMainVoucher表中获取的记录数为0！");
				}
				dbAccSubVoucher = new DBAccSubVoucher();
				dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
				dbAccSubVoucher.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(),i);
			}

			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
				currency = blAccSubVoucher.getArr(i).getCurrency();
				strWherePart = strWherePartTemp1 + " AND ItemCode='"
						+ blAccSubVoucher.getArr(i).getItemCode().trim()
						+ "' AND DirectionIdx='"
						+ blAccSubVoucher.getArr(i).getDirectionIdx().trim()
						+ "' AND Currency='" + currency.trim() + "' AND f26='"
						+ blAccSubVoucher.getArr(i).getF26().trim() + "' ";
				// 判断是否有明细业务项维度信息，如果有的话 更新articlebalance表
				String strDirectionOther = blAccSubVoucher.getArr(i)
						.getDirectionOther().trim();
				if (!strDirectionOther.equals("")
						&& !strDirectionOther.equals("00")) { // 说明当前字段含有业务项信息,需更新articlebalance表
					String strDirectionIdxTemp = blAccSubVoucher.getArr(i)
							.getDirectionIdx().trim();
					if (strDirectionIdxTemp.equals("00")) {
						strDirectionIdxTemp = "";
					}
					String strDirectionIdx = blAccSubVoucher.getArr(i)
							.getItemCode().trim()
							+ "/" + strDirectionIdxTemp;
					// 形成对应的where查询条件语句:
					String strArticleWhere = strWherePartTemp1
							+ " AND ItemCode='"
							+ blAccSubVoucher.getArr(i).getItemCode() + "'";
					strArticleWhere = strArticleWhere + " AND DirectionIdx='"
							+ strDirectionIdx + "'";
					strArticleWhere = strArticleWhere + " AND Currency='"
							+ currency + "'";
					strArticleWhere = strArticleWhere
							+ " AND BranchCode='"
							+ blAccSubVoucher.getArr(i).getF26().trim() + "'";
					strArticleWhere = strArticleWhere + " AND DirectionOther ='"
							+ strDirectionOther + "'";

					blAccArticleBalance.query(dbpool, strArticleWhere, 0);
					if (blAccArticleBalance.getSize() == 0) { // 之前没有该单位的相关条记录信息，增加一条
						DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
						dbAccArticleBalanceI.setCenterCode(blAccSubVoucher
								.getArr(i).getCenterCode().trim());
						dbAccArticleBalanceI.setAccBookType(blAccSubVoucher
								.getArr(i).getAccBookType().trim());
						dbAccArticleBalanceI.setAccBookCode(blAccSubVoucher
								.getArr(i).getAccBookCode().trim());
						dbAccArticleBalanceI.setBranchCode(blAccSubVoucher
								.getArr(i).getF26().trim());
						dbAccArticleBalanceI.setYearMonth(blAccSubVoucher
								.getArr(i).getYearMonth().trim());
						dbAccArticleBalanceI.setItemCode(blAccSubVoucher
								.getArr(i).getItemCode().trim());
						// 确认是否有定义科目辅助维度分析
						if (blAccSubVoucher.getArr(i).getDirectionIdx().trim()
								.equals("00")) {
							dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher
									.getArr(i).getItemCode().trim()
									+ "/");
						} else {
							dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher
									.getArr(i).getItemCode().trim()
									+ "/"
									+ blAccSubVoucher.getArr(i)
											.getDirectionIdx().trim());
						}
						dbAccArticleBalanceI.setDirectionOther(blAccSubVoucher
								.getArr(i).getDirectionOther().trim());
						dbAccArticleBalanceI.setF01(blAccSubVoucher.getArr(i)
								.getF01());
						dbAccArticleBalanceI.setF02(blAccSubVoucher.getArr(i)
								.getF02());
						dbAccArticleBalanceI.setF03(blAccSubVoucher.getArr(i)
								.getF03());
						dbAccArticleBalanceI.setF04(blAccSubVoucher.getArr(i)
								.getF04());
						dbAccArticleBalanceI.setF05(blAccSubVoucher.getArr(i)
								.getF05());
						dbAccArticleBalanceI.setF06(blAccSubVoucher.getArr(i)
								.getF06());
						dbAccArticleBalanceI.setF07(blAccSubVoucher.getArr(i)
								.getF07());
						dbAccArticleBalanceI.setF08(blAccSubVoucher.getArr(i)
								.getF08());
						dbAccArticleBalanceI.setF09(blAccSubVoucher.getArr(i)
								.getF09());
						dbAccArticleBalanceI.setF10(blAccSubVoucher.getArr(i)
								.getF10());
						dbAccArticleBalanceI.setF11(blAccSubVoucher.getArr(i)
								.getF11());
						dbAccArticleBalanceI.setF12(blAccSubVoucher.getArr(i)
								.getF12());
						dbAccArticleBalanceI.setF13(blAccSubVoucher.getArr(i)
								.getF13());
						dbAccArticleBalanceI.setF14(blAccSubVoucher.getArr(i)
								.getF14());
						dbAccArticleBalanceI.setF15(blAccSubVoucher.getArr(i)
								.getF15());
						dbAccArticleBalanceI.setF16(blAccSubVoucher.getArr(i)
								.getF16());
						dbAccArticleBalanceI.setF17(blAccSubVoucher.getArr(i)
								.getF17());
						dbAccArticleBalanceI.setF18(blAccSubVoucher.getArr(i)
								.getF18());
						dbAccArticleBalanceI.setF19(blAccSubVoucher.getArr(i)
								.getF19());
						dbAccArticleBalanceI.setF20(blAccSubVoucher.getArr(i)
								.getF20());
						dbAccArticleBalanceI.setF21(blAccSubVoucher.getArr(i)
								.getF21());
						dbAccArticleBalanceI.setF22(blAccSubVoucher.getArr(i)
								.getF22());
						dbAccArticleBalanceI.setF23(blAccSubVoucher.getArr(i)
								.getF23());
						dbAccArticleBalanceI.setF24(blAccSubVoucher.getArr(i)
								.getF24());
						dbAccArticleBalanceI.setF25(blAccSubVoucher.getArr(i)
								.getF25());
						dbAccArticleBalanceI.setF26(blAccSubVoucher.getArr(i)
								.getF26());
						dbAccArticleBalanceI.setF27(blAccSubVoucher.getArr(i)
								.getF27());
						dbAccArticleBalanceI.setF28(blAccSubVoucher.getArr(i)
								.getF28());
						dbAccArticleBalanceI.setF29(blAccSubVoucher.getArr(i)
								.getF29());
						dbAccArticleBalanceI.setF30(blAccSubVoucher.getArr(i)
								.getF30());
						dbAccArticleBalanceI.setCurrency(currency);
						dbAccArticleBalanceI.setDebitSource(blAccSubVoucher
								.getArr(i).getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSource(blAccSubVoucher
								.getArr(i).getCreditSource().trim());
						dbAccArticleBalanceI.setDebitSourceQuarter(blAccSubVoucher
								.getArr(i).getDebitSource().trim());// 原币季累计借方发生额
						dbAccArticleBalanceI.setCreditSourceQuarte(blAccSubVoucher
								.getArr(i).getCreditSource().trim());// 原币季累计贷方发生额
						dbAccArticleBalanceI.setDebitSourceYear(blAccSubVoucher
								.getArr(i).getDebitSource().trim());// 原币年累计借方发生额
						dbAccArticleBalanceI.setCreditSourceYear(blAccSubVoucher
								.getArr(i).getCreditSource().trim());// 原币年累计贷方发生额
						dbAccArticleBalanceI.setDebitDest(blAccSubVoucher
								.getArr(i).getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDest(blAccSubVoucher
								.getArr(i).getCreditDest().trim());
						dbAccArticleBalanceI.setDebitDestQuarter(blAccSubVoucher
								.getArr(i).getDebitDest().trim());// 本币季累计借方发生额
						dbAccArticleBalanceI.setCreditDestQuarter(blAccSubVoucher
								.getArr(i).getCreditDest().trim());// 本币季累计贷方发生额
						dbAccArticleBalanceI.setDebitDestYear(blAccSubVoucher
								.getArr(i).getDebitDest().trim());// 本币年累计借方发生额
						dbAccArticleBalanceI.setCreditDestYear(blAccSubVoucher
								.getArr(i).getCreditDest().trim());// 本币年累计贷方发生额
						double dbBalanceSourceI = Double
								.parseDouble(ChgData.chgStrZero(blAccSubVoucher
										.getArr(i).getDebitSource().trim()))
								- Double
										.parseDouble(ChgData
												.chgStrZero(blAccSubVoucher
														.getArr(i)
														.getCreditSource()
														.trim()));
						dbAccArticleBalanceI.setBalanceSource(String
								.valueOf(dbBalanceSourceI));
						double dbBalanceDestI = Double
								.parseDouble(ChgData.chgStrZero(blAccSubVoucher
										.getArr(i).getDebitDest().trim()))
								- Double
										.parseDouble(ChgData
												.chgStrZero(blAccSubVoucher
														.getArr(i)
														.getCreditDest().trim()));
						dbAccArticleBalanceI.setBalanceDest(String
								.valueOf(dbBalanceDestI));
						dbAccArticleBalanceI.setFlag("");
						dbAccArticleBalanceI.insert(dbpool);
					} else { // 更新相应的明细单位帐余额等信息
						DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
						dbAccArticleBalanceU.setSchema(blAccArticleBalance
								.getArr(0));
						double dbDebitSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSource(String
								.valueOf(dbDebitSourceU));
						double dbCreditSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSource(String
								.valueOf(dbCreditSourceU));
						double dbDebitSourceQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitSourceQuarter()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceQuarter(String
								.valueOf(dbDebitSourceQuarterU));
						double dbCreditSourceQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSourceQuarte()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceQuarte(String
								.valueOf(dbCreditSourceQuarterU));
						double dbDebitSourceYearU = Double
								.parseDouble(ChgData.chgStrZero(blAccArticleBalance
										.getArr(0).getDebitSourceYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceYear(String
								.valueOf(dbDebitSourceYearU));
						double dbCreditSourceYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSourceYear()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceYear(String
								.valueOf(dbCreditSourceYearU));
						double dbDebitDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDest(String
								.valueOf(dbDebitDestU));
						double dbCreditDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDest(String
								.valueOf(dbCreditDestU));
						double dbDebitDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestQuarter(String
								.valueOf(dbDebitDestQuarterU));
						double dbCreditDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditDestQuarter()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestQuarter(String
								.valueOf(dbCreditDestQuarterU));
						double dbDebitDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDestYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestYear(String
								.valueOf(dbDebitDestYearU));
						double dbCreditDestYearU = Double
								.parseDouble(ChgData.chgStrZero(blAccArticleBalance
										.getArr(0).getCreditDestYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestYear(String
								.valueOf(dbCreditDestYearU));
						double dbBalanceSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getBalanceSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setBalanceSource(String
								.valueOf(dbBalanceSourceU));
						double dbBalanceDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getBalanceDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU
								.setBalanceDest(String.valueOf(dbBalanceDestU));
						dbAccArticleBalanceU.setFlag("");
						dbAccArticleBalanceU.update(dbpool);
					}
				}

				// 完成相应明细帐余额信息的更新
				BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
				blAccDetailBalance.query(dbpool, strWherePart, 0);
				if (blAccDetailBalance.getSize() == 0) { // 之前没有该明细相关条记录信息，增加一条
					dbAccSubVoucher = new DBAccSubVoucher();
					dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
					dbAccSubVoucher.insertDetailBalance(dbpool, currency);// 增加一条科目明细记录
					// 再次查询看是否能获得一条该记录信息
					blAccDetailBalance.query(dbpool, strWherePart, 0);
				}
				debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());				
				// 获取相应的明细余额信息，准备增加
				DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
				dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
				dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);	
			}

			genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
					iYearMonth);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}
}
