package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher
{
	private static final Log logger = LogFactory.getLog(BLAccVoucher.class);
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
	private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();

	public void check(String flag) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();	
		
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			check(dbpool, flag);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("check(String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("check(String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void check(DbPool dbpool, String flag) throws UserException, Exception
	{
		try
		{
			String voucherFlag = "";

			String strWherePart = "";

			if (Integer.parseInt(flag) == 1) // 复核操作
			{
				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

				int intResult = 0;

				intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, blAccMainVoucher.getArr(0).getCenterCode(),
						blAccMainVoucher.getArr(0).getAccBookType(), blAccMainVoucher.getArr(0).getAccBookCode(),
						blAccMainVoucher.getArr(0).getYearMonth(), blAccMainVoucher.getArr(0).getVoucherNo());
				if (intResult == 100)
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "不存在！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("3"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "已复核！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("4"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "已记帐！");
				}

				blAccMainVoucher.getArr(0).setVoucherFlag("3"); // 复核

				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

				/* 判断分录是否都是末级科目 */
				strWherePart = " CenterCode='" + sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookType='"
						+ sqlValue(dbAccMainVoucher.getAccBookType()) + "' AND AccBookCode='" + sqlValue(dbAccMainVoucher.getAccBookCode())
						+ "' AND YearMonth='" + sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND VoucherNo='"
						+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' ";
				blAccSubVoucher.query(dbpool,strWherePart, 0);
				DBAccCenterArticle dbAccCenterArticle = null;

				String strWherePart1 = "";

				for (int i = 0; i < blAccSubVoucher.getSize(); i++)
				{
					if (blAccSubVoucher.getArr(i).getDirectionIdx().equals("00")) // 表明该科目未启用辅助核算
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(i).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(i).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(i).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(i).getItemCode() + "' ";
						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() > 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", "科目代码"
									+ blAccSubVoucher.getArr(i).getItemCode() + "为非末级！");
						}
					}
					else
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(i).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(i).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(i).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(i).getItemCode() + "' AND DirectionIdx='"
								+ blAccSubVoucher.getArr(i).getDirectionIdx() + "' AND EndFlag='1'";

						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() == 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", "科目代码"
									+ blAccSubVoucher.getArr(i).getItemCode() + "/"
									+ blAccSubVoucher.getArr(i).getDirectionIdx() + "为非末级！");
						}
					}
				}

				dbAccMainVoucher.updateStat(dbpool); // 更新凭证主表状态

				if (dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3'  " + "WHERE VoucherNo='"
							+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' AND VoucherYearMonth='"
							+ sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND CenterCode='"
							+ sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookCode='"
							+ sqlValue(dbAccMainVoucher.getAccBookCode()) + "'";

					dbpool.update(strSQL);
				}
			}
			else
			{
				blAccMainVoucher.getArr(0).setVoucherFlag("2"); // unckeck

				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

				dbAccMainVoucher.updateStat(dbpool); // 更新凭证主表状态

				if (dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='2'  " + "WHERE VoucherNo='"
							+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' AND VoucherYearMonth='"
							+ sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND CenterCode='"
							+ sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookCode='"
							+ sqlValue(dbAccMainVoucher.getAccBookCode()) + "'";

					dbpool.update(strSQL);
				}
			}

			return;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void checkAll(String iWherePart, String iApproverCode, String iApproverBranch,String iApproveDate) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			checkAll(dbpool, iWherePart, iApproverCode, iApproverBranch,iApproveDate);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("checkAll(String, String, String, String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("checkAll(String, String, String, String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void checkAll(DbPool dbpool, String iWherePart, String iApproverCode, String iApproverBranch,String iApproveDate)
			throws UserException, Exception
	{
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		try
		{
			iWherePart = iWherePart + " AND VoucherFlag in('1','2') ";

			String strWherePart = "";

			blAccMainVoucher.query(dbpool,iWherePart, 0);

			for (int i = 0; i < blAccMainVoucher.getSize(); i++)
			{
				accMainVoucherSchema = blAccMainVoucher.getArr(i);

				int intResult = 0;
				intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, accMainVoucherSchema.getCenterCode(),
						accMainVoucherSchema.getAccBookType(), accMainVoucherSchema.getAccBookCode(),
						accMainVoucherSchema.getYearMonth(), accMainVoucherSchema.getVoucherNo());
				if (intResult == 100)
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "不存在！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("3"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "已复核！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("4"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "已记帐！");
				}

				/* 复核前，要先check分录，辅助项和专项在总帐的合法性 */

				/* 判断分录是否都是末级科目 */
				strWherePart = " CenterCode='" + accMainVoucherSchema.getCenterCode() + "' AND AccBookType='"
						+ accMainVoucherSchema.getAccBookType() + "' AND AccBookCode='"
						+ accMainVoucherSchema.getAccBookCode() + "' AND YearMonth='"
						+ accMainVoucherSchema.getYearMonth() + "' AND VoucherNo='"
						+ accMainVoucherSchema.getVoucherNo() + "' ";
			    blAccSubVoucher.query(dbpool,strWherePart, 0);
				DBAccCenterArticle dbAccCenterArticle = null;

				String strWherePart1 = "";

				for (int m = 0; m < blAccSubVoucher.getSize(); m++)
				{
					if (blAccSubVoucher.getArr(m).getDirectionIdx().equals("00")) // 表明该科目未启用辅助核算
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(m).getItemCode() + "' ";
						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() > 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema.getCenterCode()
									+ "的"
									+ accMainVoucherSchema.getVoucherNo()
									+ "号凭证的科目代码"
									+ blAccSubVoucher.getArr(m).getItemCode() + "为非末级！");
						}
					}
					else
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(m).getItemCode() + "' AND DirectionIdx='"
								+ blAccSubVoucher.getArr(m).getDirectionIdx() + "' AND EndFlag='1'";

						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() == 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema.getCenterCode()
									+ "的"
									+ accMainVoucherSchema.getVoucherNo()
									+ "号凭证的科目代码"
									+ blAccSubVoucher.getArr(m).getItemCode() + "/"
									+ blAccSubVoucher.getArr(m).getDirectionIdx() + "为非末级！");
						}
					}

					/* 判断凭证包含的专项是否都是末级 */
					strWherePart1 = " CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND AccBookType='"
							+ blAccSubVoucher.getArr(m).getAccBookType() + "' AND AccBookCode='"
							+ blAccSubVoucher.getArr(m).getAccBookCode() + "' AND YearMonth='"
							+ blAccSubVoucher.getArr(m).getYearMonth() + "' AND VoucherNo='"
							+ blAccSubVoucher.getArr(m).getVoucherNo() + "' AND SuffixNo="
							+ blAccSubVoucher.getArr(m).getSuffixNo() + " ";

					blAccVoucherArticle.query(dbpool,strWherePart1, 0);
					if (blAccVoucherArticle.getSize() > 0)
					{
						for (int j = 0; j < blAccVoucherArticle.getSize(); j++)
						{
							dbAccCenterArticle = new DBAccCenterArticle();
							dbAccCenterArticle.getInfo(dbpool,blAccVoucherArticle.getArr(j).getCenterCode(), blAccVoucherArticle
									.getArr(j).getArticleCode());

							if (!dbAccCenterArticle.getEndFlag().equals("2"))
							{
								throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema
										.getCenterCode()
										+ "的"
										+ accMainVoucherSchema.getVoucherNo()
										+ "号凭证的专项代码"
										+ blAccVoucherArticle.getArr(j).getArticleCode() + "为非末级！");
							}
						}
					}
				}

				// 更新凭证信息
				accMainVoucherSchema.setApproveDate(iApproveDate);
				accMainVoucherSchema.setVoucherFlag("3"); // 复核

				accMainVoucherSchema.setApproverCode(iApproverCode);
				accMainVoucherSchema.setApproverBranch(iApproverBranch);

				dbAccMainVoucher.setSchema(accMainVoucherSchema);

				// 生成方式为2且标志为8A的凭证不在当前事务中更新
				if (("2".equals(accMainVoucherSchema.getGenerateWay()))
						&& ("8A".equals(accMainVoucherSchema.getFlag())))
				{
					dbAccMainVoucher.update();
				}
				else
				{
					dbAccMainVoucher.update(dbpool);
				}

				if (accMainVoucherSchema.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "";

					strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3'  " + "WHERE VoucherNo='"
							+ accMainVoucherSchema.getVoucherNo() + "' AND VoucherYearMonth='"
							+ accMainVoucherSchema.getYearMonth() + "' AND CenterCode='"
							+ accMainVoucherSchema.getCenterCode() + "' AND AccBookCode='"
							+ accMainVoucherSchema.getAccBookCode() + "'";

					dbpool.update(strSQL);
				}
			}

			return;
		}
		catch(Exception e)
		{
			throw e;
		}
	}

	public void uncheck() throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			uncheck(dbpool);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("uncheck()", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("uncheck()", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void uncheck(DbPool dbpool) throws UserException,Exception{
		try{
			DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
			
			int intResult = 0;

			intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, blAccMainVoucher.getArr(0).getCenterCode(),
					blAccMainVoucher.getArr(0).getAccBookType(), blAccMainVoucher.getArr(0).getAccBookCode(),
					blAccMainVoucher.getArr(0).getYearMonth(), blAccMainVoucher.getArr(0).getVoucherNo());
			if (intResult == 100)
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "不存在！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("1"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "未复核！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("2"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "应订正！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("4"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "已记帐！");
			}

			dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

			dbAccMainVoucher.updateStat1(dbpool); // 更新凭证主表状态
			if(dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
			{
				String strSQL = 
					"UPDATE AccRawVoucher SET VoucherFlag='1'  "+
		                  "WHERE VoucherNo='"+sqlValue(dbAccMainVoucher.getVoucherNo())+
		                          "' AND VoucherYearMonth='"+sqlValue(dbAccMainVoucher.getYearMonth())+
		                          "' AND CenterCode='"+sqlValue(dbAccMainVoucher.getCenterCode())+
		                          "' AND AccBookCode='"+sqlValue(dbAccMainVoucher.getAccBookCode())+"'";

				dbpool.update(strSQL);
			}
			
			return;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	public void queryItemCode(String accBookType, String accBookCode, String centerCode, String itemCode) throws UserException, Exception
	{	
		DbPool dbpool = new DbPool();
		
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try
		{
			queryItemCode(dbpool, accBookType, accBookCode, centerCode, itemCode);
			
			return;
		}
		catch (UserException ue)
		{
			logger.error("queryItemCode(String, String, String, String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			logger.error("queryItemCode(String, String, String, String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void queryItemCode(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode) throws UserException, Exception
	{
		@SuppressWarnings("unused")
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();;
		@SuppressWarnings("unused")
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();;
		@SuppressWarnings("unused")
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();;
		DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();;

		String relateSegmentColTemp = "";
		String itemName = "";
		String itemNameTemp = "";

		int address = 0;
		int address1 = 0;
		int count = 0;

		// 拆分输入的科目代码,分两部分:主科目和辅助核算/辅助项代码
		String directionIdx = "";
		if (itemCode.length() > 4)
		{
			directionIdx = itemCode.substring(4);
			// 去掉主科目与辅助核算之间的分隔符
			if (directionIdx.substring(0, 1).equals("/"))
			{
				directionIdx = directionIdx.substring(1);
			}
			itemCode = itemCode.substring(0, 4);
		}

		String strWherePart = " AccBookType='" + sqlValue(accBookType) + "' AND AccBookCode='" + sqlValue(accBookCode) + "' AND ItemCode='"
				+ sqlValue(itemCode) + "' AND CenterCode='" + sqlValue(centerCode) + "' AND DirectionIdx LIKE '" + sqlValue(directionIdx) + "%"
				+ "' AND SUBSTR(Flag,1,1)='" + "1" + "' Order By DirectionIdx";

		try
		{
			blAccItemValidate.query(dbpool,strWherePart, 0);
			for (int i = 0; i < blAccItemValidate.getSize(); i++)
			{
				directionIdx = blAccItemValidate.getArr(i).getDirectionIdx().trim();
				if (directionIdx.equals("00"))
				// DirectionIdx为"00"表示未启用辅助核算
				{
					directionIdx = "";
				}

				itemNameTemp = itemName;
				String itemCodeTemp="";
				if (!directionIdx.equals(""))
				{
					itemCodeTemp = itemCode + "/" + directionIdx;
				}
				setArrCode(itemCodeTemp);
				dbAccItemValidate.getInfo02(accBookType, accBookCode, centerCode, itemCode, directionIdx);
				itemNameTemp = dbAccItemValidate.getPrintName();
				setArr(itemNameTemp);
			}

			return;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private static String sqlValue(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
