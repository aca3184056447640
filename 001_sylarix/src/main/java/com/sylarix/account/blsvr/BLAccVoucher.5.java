package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

public class BLAccVoucher
{
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher(); //主表信息

	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher(); //分录信息

	private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle(); //日志信息


	/**
	 * cancel
	 *
	 * @throws UserException
	 * @throws Exception
	 */
	public void cancel(DbPool dbpool) throws UserException, Exception
	{
		String voucherNo = ""; //凭证号
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String yearMonth = ""; //会计年月
		String strWherePart = "";
		String numOrder = ""; //会计节点设置
		int count = blAccMainVoucher.getSize();

		AccMainVoucherSchema accMainVoucherSchema = null;
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();


		try
		{
			//根据主表取信息
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema = blAccMainVoucher.getArr(0);
			//查询会计年月下档点配置信息
			strWherePart = new StringBuffer(" CenterCode='").append(accMainVoucherSchema.getCenterCode()).append(
					"' AND ").append("AccBookType='").append(accMainVoucherSchema.getAccBookType()).append("' AND ").
					append("AccBookCode='").append(accMainVoucherSchema.getAccBookCode()).append("' AND ").append(
					"YearMonth='").append(accMainVoucherSchema.getYearMonth()).append("'").toString();
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			numOrder = blAccMonthTrace.getArr(0).getNumOrder();

			for (int i = 0; i < count; i++)
			{
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema = blAccMainVoucher.getArr(i);
				//节点设置为1时取机构代码，否则取法人代码
				if (!numOrder.equals("1"))
				{
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getCenterCode());
				}
				else
				{
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getBranchCode());
				}
				dbAccVoucherNo.setAccBookType(accMainVoucherSchema.getAccBookType());
				dbAccVoucherNo.setAccBookCode(accMainVoucherSchema.getAccBookCode());
				//会计年月为"年"+"JS"时按"年"+"12"处理
				String strYearMonth = accMainVoucherSchema.getYearMonth();
				if ((strYearMonth.length() >= 6) && strYearMonth.substring(4, 6).equals("JS"))
				{
					strYearMonth = new StringBuffer(strYearMonth.substring(0, 4)).append("12").toString();
				}
				dbAccVoucherNo.setYearMonth(strYearMonth);
				dbAccVoucherNo.setVoucherNo(new StringBuffer().append(getFormatedVoucherNo(accMainVoucherSchema.
						getVoucherNo())).toString());
				dbAccVoucherNo.setMaxFlag("0");
				dbAccVoucherNo.insert(dbpool);
				strWherePart = "1=1";
				voucherNo = accMainVoucherSchema.getVoucherNo();
				centerCode = accMainVoucherSchema.getCenterCode();
				accBookType = accMainVoucherSchema.getAccBookType();
				accBookCode = accMainVoucherSchema.getAccBookCode();
				yearMonth = accMainVoucherSchema.getYearMonth();
				if (!accMainVoucherSchema.getVoucherNo().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND VoucherNo='").append(voucherNo).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getAccBookType().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookType='").append(accBookType).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getAccBookCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookCode='").append(accBookCode).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getYearMonth().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND YearMonth='").append(yearMonth).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getCenterCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND CenterCode='").append(centerCode).append(
							"'").
							toString();
				}

				//删除分录表信息
				blAccSubVoucher.initArr();
				String strSQL = new StringBuffer("DELETE FROM AccSubVoucher WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
				//删除日志表信息
				strSQL = new StringBuffer("DELETE FROM AccVoucherArticle WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
			}
			//删除主表信息
			blAccMainVoucher.cancel(dbpool);
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * cancelForEdit取消后重新编辑
	 *
	 * @param dbpool DbPool
	 * @throws UserException
	 * @throws Exception
	 */
	public void cancelForEdit(DbPool dbpool) throws UserException, Exception
	{
		String voucherNo = ""; //凭证号
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String yearMonth = ""; //会计年月
		String strWherePart = "";
		int count = blAccMainVoucher.getSize();

		AccMainVoucherSchema accMainVoucherShcema = new AccMainVoucherSchema();
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

		try
		{

			for (int i = 0; i < count; i++)
			{
				strWherePart = "1=1";
				accMainVoucherShcema = blAccMainVoucher.getArr(i);
				voucherNo = accMainVoucherShcema.getVoucherNo();
				centerCode = accMainVoucherShcema.getCenterCode();
				accBookType = accMainVoucherShcema.getAccBookType();
				accBookCode = accMainVoucherShcema.getAccBookCode();
				yearMonth = accMainVoucherShcema.getYearMonth();
				if (!accMainVoucherShcema.getVoucherNo().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND VoucherNo='").append(voucherNo).append(
							"'").
							toString();
				}
				if (!accMainVoucherShcema.getAccBookType().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookType='").append(accBookType).
							append("'").
							toString();
				}
				if (!accMainVoucherShcema.getAccBookCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookCode='").append(accBookCode).
							append("'").
							toString();
				}
				if (!accMainVoucherShcema.getYearMonth().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND YearMonth='").append(yearMonth).append(
							"'").
							toString();
				}
				if (!accMainVoucherShcema.getCenterCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND CenterCode='").append(centerCode).append(
							"'").
							toString();
				}

				blAccSubVoucher.initArr();
				//先删先的分录和日志信息
				String strSQL = new StringBuffer("DELETE FROM AccSubVoucher WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
				strSQL = new StringBuffer("DELETE FROM AccVoucherArticle WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
			}
			//最后处理主表信息
			blAccMainVoucher.cancelForEdit(dbpool);
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * save保存凭证
	 *
	 * @throws UserException
	 * @throws Exception
	 */
	public void save() throws UserException, Exception
	{
		DbPool dbpool = new DbPool(); //数据库连接
		dbpool.open("accountDataSource");

		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * save保存凭证
	 *
	 * @param dbpool DbPool 数据连接
	 * @throws UserException
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws UserException, Exception
	{
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String branchCode = ""; //机构代码
		String yearMonth = ""; //会计年月
		String generateWay = ""; //产生方式
		String itemCode = ""; //科目代码
		String itemCodeTemp = "";
		String relateSegmentColTemp = "";
		int address = 0;
		int address1 = 0;
		int voucherNo = 0;
		String strVoucherNo = "";
		String strWherePartTemp = "";
		double temp = 0;
		double temp1 = 0;

		if (this.blAccMainVoucher.getSize() == 0)
		{
			throw new UserException( -98, -1167, "", "this.blAccMainVoucher存在问题！");
		}

		centerCode = blAccMainVoucher.getArr(0).getCenterCode();
		accBookType = blAccMainVoucher.getArr(0).getAccBookType();
		accBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
		branchCode = blAccMainVoucher.getArr(0).getBranchCode();
		yearMonth = blAccMainVoucher.getArr(0).getYearMonth();
		generateWay = blAccMainVoucher.getArr(0).getGenerateWay();
		strWherePartTemp = "1=1";
		if (!centerCode.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND CenterCode='").append(centerCode).append(
					"'").
					toString();
		}
		if (!accBookType.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookType='").append(accBookType).
					append("'").
					toString();
		}
		if (!accBookCode.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookCode='").append(accBookCode).
					append("'").
					toString();
		}

		try
		{
			if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) //凭证号为空时，自动生成凭证号
			{
				voucherNo = createVoucherNum2(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth,
						generateWay); //生成凭证号
				strVoucherNo = formatVoucherNo(yearMonth, voucherNo); //凭证格式化
				blAccMainVoucher.getArr(0).setVoucherNo(strVoucherNo);
				for (int i = 0; i < blAccSubVoucher.getSize(); i++)
				{
					blAccSubVoucher.getArr(i).setVoucherNo(strVoucherNo);
				}
				String strWhereDate = "";
				strWhereDate = new StringBuffer(" CenterCode='").append(centerCode).append("' AND AccBookType='").
						append(accBookType).append(
						"' AND AccBookCode='").append(accBookCode).append("' AND YearMonth='").append(yearMonth).append(
						"' AND VoucherNo>'").append(strVoucherNo).append("' ORDER BY VoucherNo ").toString();
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query(dbpool, strWhereDate, 0);
				if (blAccMainVoucher.getSize() > 0)
				{
					this.blAccMainVoucher.getArr(0).setVoucherDate(new StringBuffer().append(blAccMainVoucher.getArr(0).
							getVoucherDate()).toString());
				}
			}
			else //凭证号不为空取相应凭证号
			{
				strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
			}

			for (int i = 0; i < blAccSubVoucher.getSize(); i++)
			{
				blAccSubVoucher.getArr(i).setAccBookCode(accBookCode);
				blAccSubVoucher.getArr(i).setAccBookType(accBookType);
				blAccSubVoucher.getArr(i).setCenterCode(centerCode);
				blAccSubVoucher.getArr(i).setYearMonth(yearMonth);
				blAccSubVoucher.getArr(i).setSuffixNo(new StringBuffer().append(i + 1).toString());

				//辅助段F26存放机构代码
				blAccSubVoucher.getArr(i).setF26(branchCode);
				//本币贷方金额为0时，按原币金额取值（帐簿类别02按汇率折算）
				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim())) == 0)
				{
					temp = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).getExchangeRate());
					temp = Str.round(temp1 * temp, 2);
					if (accBookType.equals("02"))
					{
						blAccSubVoucher.getArr(i).setCreditDest(new StringBuffer().append(temp).toString());
					}
					else
					{
						blAccSubVoucher.getArr(i).setCreditDest(blAccSubVoucher.getArr(i).getCreditSource());
					}
				}
				//本币借方金额为0时，按原币金额取值（帐簿类别02按汇率折算）
				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim())) == 0)
				{
					temp = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).getExchangeRate());
					temp = Str.round(temp1 * temp, 2);
					if (accBookType.equals("02"))
					{
						blAccSubVoucher.getArr(i).setDebitDest(new StringBuffer().append(temp).toString());
					}
					else
					{
						blAccSubVoucher.getArr(i).setDebitDest(blAccSubVoucher.getArr(i).getDebitSource());
					}
				}
				itemCode = blAccSubVoucher.getArr(i).getItemCode();
				if (itemCode.indexOf("/") >= 0)
				{
					itemCodeTemp = itemCode;
					itemCode = itemCodeTemp.substring(0, itemCodeTemp.indexOf("/"));
					String strWherePart = new StringBuffer(strWherePartTemp).append(" AND ItemCode=").append(itemCode).
							toString();
					blAccSubDirection.query(dbpool, strWherePart, 0); ///取科目关联的段信息ACC_SUB_DIRECTION
					if (blAccSubDirection.getSize() == 0)
					{
						throw new UserException( -98, -1167, "", "从blAccSubDirection表中获取数据失败！");
					}
					String relateSegmentCol = blAccSubDirection.getArr(0).getDirectionIdx().trim();
					if (relateSegmentCol.equals("00"))
					{
						relateSegmentCol = "";
					}
					blAccSubVoucher.getArr(i).setItemCode(itemCode);
					itemCodeTemp = itemCodeTemp.substring(itemCodeTemp.indexOf("/") + 1, itemCodeTemp.length());
					blAccSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp);
					while ( (!itemCodeTemp.trim().equals("")) && (!relateSegmentCol.trim().equals("")))
					{
						address = itemCodeTemp.indexOf("/");
						address1 = relateSegmentCol.indexOf("/");
						String itemDetailCode = itemCodeTemp.substring(0, address);
						int num = Integer.parseInt(relateSegmentCol.substring(1, address1));
						switch (num)
						{
							case 1:
								blAccSubVoucher.getArr(i).setF01(itemDetailCode);
								break;
							case 2:
								blAccSubVoucher.getArr(i).setF02(itemDetailCode);
								break;
							case 3:
								blAccSubVoucher.getArr(i).setF03(itemDetailCode);
								break;
							case 4:
								blAccSubVoucher.getArr(i).setF04(itemDetailCode);
								break;
							case 5:
								blAccSubVoucher.getArr(i).setF05(itemDetailCode);
								break;
							case 6:
								blAccSubVoucher.getArr(i).setF06(itemDetailCode);
								break;
							case 7:
								blAccSubVoucher.getArr(i).setF07(itemDetailCode);
								break;
							case 8:
								blAccSubVoucher.getArr(i).setF08(itemDetailCode);
								break;
							case 9:
								blAccSubVoucher.getArr(i).setF09(itemDetailCode);
								break;
							case 10:
								blAccSubVoucher.getArr(i).setF10(itemDetailCode);
								break;
							case 11:
								blAccSubVoucher.getArr(i).setF11(itemDetailCode);
								break;
							case 12:
								blAccSubVoucher.getArr(i).setF12(itemDetailCode);
								break;
							case 13:
								blAccSubVoucher.getArr(i).setF13(itemDetailCode);
								break;
							case 14:
								blAccSubVoucher.getArr(i).setF14(itemDetailCode);
								break;
							case 15:
								blAccSubVoucher.getArr(i).setF15(itemDetailCode);
								break;
							case 16:
								blAccSubVoucher.getArr(i).setF16(itemDetailCode);
								break;
							case 17:
								blAccSubVoucher.getArr(i).setF17(itemDetailCode);
								break;
							case 18:
								blAccSubVoucher.getArr(i).setF18(itemDetailCode);
								break;
							case 19:
								blAccSubVoucher.getArr(i).setF19(itemDetailCode);
								break;
							case 20:
								blAccSubVoucher.getArr(i).setF20(itemDetailCode);
								break;
							case 21:
								blAccSubVoucher.getArr(i).setF21(itemDetailCode);
								break;
							case 22:
								blAccSubVoucher.getArr(i).setF22(itemDetailCode);
								break;
							case 23:
								blAccSubVoucher.getArr(i).setF23(itemDetailCode);
								break;
							case 24:
								blAccSubVoucher.getArr(i).setF24(itemDetailCode);
								break;
							case 25:
								blAccSubVoucher.getArr(i).setF25(itemDetailCode);
								break;
							case 26:
								blAccSubVoucher.getArr(i).setF26(itemDetailCode);
								break;
							case 27:
								blAccSubVoucher.getArr(i).setF27(itemDetailCode);
								break;
							case 28:
								blAccSubVoucher.getArr(i).setF28(itemDetailCode);
								break;
							case 29:
								blAccSubVoucher.getArr(i).setF29(itemDetailCode);
								break;
							default:
								blAccSubVoucher.getArr(i).setF30(itemDetailCode);
						}
						itemCodeTemp = itemCodeTemp.substring(address + 1, itemCodeTemp.length());
						relateSegmentCol = relateSegmentCol.substring(address1 + 1, relateSegmentCol.length());
					}
				}
			}
			if (blAccSubVoucher.getSize() == 0)
			{
				throw new UserException( -98, -1167, "", "凭证分录数为0！");
			}
			blAccSubVoucher.checkDC(); //校验凭证借贷方金额
			blAccSubVoucher.save(dbpool); //保存凭证分录数据
			blAccMainVoucher.save(dbpool); //保存主表数据
			blAccVoucherArticle.saveByVoucherNo(dbpool, strVoucherNo); //生成凭证日志表信息
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * editVoucher编辑凭证
	 *
	 * @param iOperatorCode String
	 * @param iOperatorCenterCode String
	 * @throws UserException
	 * @throws Exception
	 */
	public void editVoucher(String iOperatorCode, String iOperatorCenterCode) throws UserException, Exception
	{
		DbPool dbpool = new DbPool(); //数据库连接
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			editVoucher(dbpool, iOperatorCode, iOperatorCenterCode);
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

}
