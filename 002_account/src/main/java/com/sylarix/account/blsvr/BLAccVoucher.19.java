package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BLAccVoucher {

	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

	/**
	 * 记账处理：锁定待记账凭证并置为已记账，写入分录历史，
	 * 对标志为3的分录生成往来分录和借贷互换的对冲分录，
	 * 更新电子流余额表和明细余额表，最后生成科目余额。
	 */
	public void countVoucher3(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate,
			HashMap booksName, String iWLItem )
			throws UserException, Exception {
		String strWherePartTemp = "";
		String strWherePart = "";
		String strWherePart4 = "";
		String currency = "";
		String strTemp = "";

		//待更新余额的分录
		List accSubVoucherList = new ArrayList();

		double debitSource = 0;
		double debitDest = 0;
		double creditSource = 0;
		double creditDest = 0;

		strWherePartTemp = " AccBookType='" + iAccBookType
				+ "' AND AccBookCode='" + iAccBookCode
				+ "' AND CenterCode='" + iCenterCode + "' ";
		String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='"
				+ iYearMonth + "' ";
		try {
			//防止重复记账
			//按数据来源过滤
			if (!iGenerateWay.equals("")) {
				strWherePart += "GenerateWay='" + iGenerateWay + "' AND ";
			}else{
				strWherePart+="GenerateWay!='6' AND ";
			}

			if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
				strWherePart += strWherePartTemp1 + " AND VoucherNo BETWEEN '"
						+ iBeginCode + "' AND '" + iEndCode
						+ "' AND VoucherFlag='3' and  flag='8A' ";
			} else {
				strWherePart += strWherePartTemp1
						+ " AND VoucherFlag='3'  and  flag='8A' ";
			}

			//锁定记录
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);
			//拼接凭证号列表
			strTemp = "( ";
			for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
				if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经记帐，不能重复记帐！");
				}

				//更新主控表
				blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
				blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
				blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
				blAccMainVoucher.getArr(i).setVoucherFlag("4");
				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));

				if (i == 0) {
					strTemp += "'" + blAccMainVoucher.getArr(i).getVoucherNo()
							+ "' ";
				} else {
					strTemp += ", '" + blAccMainVoucher.getArr(i).getVoucherNo()
							+ "' ";
				}
				dbAccMainVoucher.insertHis(dbpool);
				dbAccMainVoucher.update(dbpool);
			}
			strTemp += ")";
			strWherePart = strWherePartTemp1 + " and  VoucherNo in " + strTemp;

			//排序
			String strOrderby = "  order by flag desc ";
			int strSize = 0;
			int  strSize4 = 0;
			strWherePart4 = strWherePart + " and flag ='4'";
			//统计标志为4的分录数
			blAccSubVoucher.query(dbpool, strWherePart4, 0);
			strSize4 = blAccSubVoucher.getSize();
            
			blAccSubVoucher.query(dbpool, strWherePart + strOrderby, 0);
			DBAccSubVoucher dbAccSubVoucher = null;
			DBAccSubVoucher dbAccSubVoucher1 = null;

			 strSize = blAccSubVoucher.getSize();
			// 从iWLItem中拆出科目代码和方向
			String iItemCode = iWLItem.substring( 0, iWLItem.indexOf( "/" ) );
			String iDirectionIdx = iWLItem.substring( iWLItem.indexOf( "/" ) + 1,
													  iWLItem.length() );
			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {

				//查询分录所属凭证
				strWherePart = strWherePartTemp1 + " AND VoucherNo='"
								+ blAccSubVoucher.getArr(i).getVoucherNo() +
								"' ";
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query( dbpool, strWherePart, 0);

				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException( -98, -1167, "",
								"从AccMainVoucher表中获取的记录数为0！" );
				}

				//写入分录历史表
				dbAccSubVoucher = new DBAccSubVoucher();
				dbAccSubVoucher1 = new DBAccSubVoucher();
				dbAccSubVoucher.setSchema(( blAccSubVoucher.getArr(i)));
                  AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
				  accSubVoucherList.add(accSubVoucherSchema);
                  AccSubVoucherSchema accSubVoucherSchema1 = null;
                  AccSubVoucherSchema accSubVoucherSchema2 = null;

				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.insertHis( dbpool, accSubVoucherSchema.getVoucherDate(), new Integer(Integer.parseInt(accSubVoucherSchema.getSuffixNo())).intValue()
				  );

				  //当标志为3的时候进行标识，插入和更新分录
				if("3".equals(accSubVoucherSchema.getFlag())) {
					accSubVoucherSchema1 = new AccSubVoucherSchema();
					 //先插入应记账记录

					  accSubVoucherSchema1.setAccBookCode(accSubVoucherSchema.getAccBookCode());
					  accSubVoucherSchema1.setAccBookType(accSubVoucherSchema.getAccBookType());
					  accSubVoucherSchema1.setCurrency(accSubVoucherSchema.getCurrency());
					  //新的建立的分录行号
					  accSubVoucherSchema1.setSuffixNo( "" + (strSize+i -strSize4+1) );

					  accSubVoucherSchema1.setCenterCode(accSubVoucherSchema.getCenterCode());
					  accSubVoucherSchema1.setF26(accSubVoucherSchema.getCenterCode());

					  //凭证编码
					  accSubVoucherSchema1.setVoucherNo(accSubVoucherSchema.getVoucherNo());
					  //应记账记录，借方<-->借方 贷方<-->贷方
					  accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getDebitSource());
					  accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getCreditSource());

					  accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getDebitDest());
					  accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getCreditDest());
					  accSubVoucherSchema1.setF26(accSubVoucherSchema.getF26());
					  //科目和方向取自iWLItem
					  accSubVoucherSchema1.setItemCode(iItemCode);
					  accSubVoucherSchema1.setDirectionIdx( iDirectionIdx );

					  accSubVoucherSchema1.setRemark(accSubVoucherSchema.getRemark());
					  //方向用WL加F02标识
                      String xtWL = accSubVoucherSchema.getF02();
                      accSubVoucherSchema1.setDirectionOther("WL"+xtWL);

                      //接口标识。
                      accSubVoucherSchema1.setF22("WL"+xtWL);

                      accSubVoucherSchema1.setVoucherDate(accSubVoucherSchema.getVoucherDate());
                      accSubVoucherSchema1.setYearMonth( accSubVoucherSchema.getYearMonth() );
                      dbAccSubVoucher1.setSchema(accSubVoucherSchema1);
                      accSubVoucherList.add(accSubVoucherSchema1);
                      dbAccSubVoucher1.insert(dbpool);

                      dbAccSubVoucher1.insertHis(dbpool,accSubVoucherSchema1.getVoucherDate(), strSize+i -strSize4+1);

                      // 再插入借贷互换的对冲分录
                      accSubVoucherSchema2 = new AccSubVoucherSchema();
                      accSubVoucherSchema2.setCenterCode(accSubVoucherSchema.getCenterCode());
                      accSubVoucherSchema2.setF26(accSubVoucherSchema.getCenterCode());

                      accSubVoucherSchema2.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                      accSubVoucherSchema2.setAccBookCode(accSubVoucherSchema.getAccBookCode());
					  accSubVoucherSchema2.setAccBookType(accSubVoucherSchema.getAccBookType());
					  accSubVoucherSchema2.setCurrency(accSubVoucherSchema.getCurrency());
					  accSubVoucherSchema2.setYearMonth(accSubVoucherSchema.getYearMonth());
					  accSubVoucherSchema2.setItemCode(accSubVoucherSchema.getItemCode());
					  accSubVoucherSchema2.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
					  accSubVoucherSchema2.setDirectionOther(accSubVoucherSchema.getDirectionOther());
					  accSubVoucherSchema2.setRemark(accSubVoucherSchema.getRemark());
					  accSubVoucherSchema2.setExchangeRate(accSubVoucherSchema.getExchangeRate());
					  accSubVoucherSchema2.setF02( accSubVoucherSchema.getF02() );
					  accSubVoucherSchema2.setF05( accSubVoucherSchema.getF05() );
					  accSubVoucherSchema2.setF12( accSubVoucherSchema.getF12() );
					  accSubVoucherSchema2.setF18( accSubVoucherSchema.getF18() );
					  accSubVoucherSchema2.setF28( accSubVoucherSchema.getF28() );
					  accSubVoucherSchema2.setF26( accSubVoucherSchema.getF26() );


                      accSubVoucherSchema2.setVoucherDate(accSubVoucherSchema.getVoucherDate());
					  accSubVoucherSchema2.setDebitSource( accSubVoucherSchema.getCreditSource());
					  accSubVoucherSchema2.setCreditSource( accSubVoucherSchema.getDebitSource());
					  accSubVoucherSchema2.setDebitDest(accSubVoucherSchema.getCreditDest());
					  accSubVoucherSchema2.setCreditDest(accSubVoucherSchema.getDebitDest());

                      // 行号不计已记账的分录
					  accSubVoucherSchema2.setSuffixNo( ""+(2*( strSize-strSize4 ) +1 +i));
					  dbAccSubVoucher1.setSchema(accSubVoucherSchema2);

					  accSubVoucherList.add(accSubVoucherSchema2);
					  dbAccSubVoucher1.insert(dbpool);

					  dbAccSubVoucher1.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(), 2*(strSize-strSize4 ) +1 +i);
				}
			}

			for (int i = 0; i < accSubVoucherList.size(); i++) {
				AccSubVoucherSchema accSubVoucherSchema = (AccSubVoucherSchema)accSubVoucherList.get(i);

				currency = accSubVoucherSchema.getCurrency();
				strWherePart = strWherePartTemp1 + " AND ItemCode='"
						+ accSubVoucherSchema.getItemCode().trim()
						+ "' AND DirectionIdx='"
						+ accSubVoucherSchema.getDirectionIdx()
						.trim() + "' AND Currency='"
						+ currency.trim() + "' " + "AND f26='"
                        + accSubVoucherSchema.getF26().trim() + "' ";
				//  解析电子流的方向，看是否含有电子流，如果含有，则需要更新相关电子流余额表
				String strDirectionOther = accSubVoucherSchema
						.getDirectionOther().trim();
                if (strDirectionOther.equals("") || strDirectionOther.equals("00")) {
				} else {
					//查询电子流余额表


					String strDirectionIdxTemp = accSubVoucherSchema
					.getDirectionIdx().trim();
					if( strDirectionIdxTemp.equals("00") ){
						strDirectionIdxTemp = "";
					}

					String strDirectionIdx = accSubVoucherSchema.getItemCode().trim()
					+"/"+ strDirectionIdxTemp;

					 String  strArticleWhere = strWherePartTemp1
									 + " AND ItemCode='"
									 + accSubVoucherSchema.getItemCode()
									 + "'"
									 + " AND DirectionIdx='"
									 +strDirectionIdx+"'"
									 ;

					strArticleWhere += " AND Currency='" + currency + "'";
					//按机构编码查询
					strArticleWhere += " AND BranchCode='"
									+ accSubVoucherSchema.getF26()
									.trim()
									+ "'";
					strArticleWhere += " AND DirectionOther ='"
                                   + strDirectionOther
                                   + "'";

				    blAccArticleBalance.query(dbpool, strArticleWhere, 0);

					//无记录，即开户
					if (blAccArticleBalance.getSize() == 0) {
						//开户操作，添加数据
						DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();

						dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema
								.getCenterCode().trim());
						dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema
								.getAccBookType().trim());
						dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema
								.getAccBookCode().trim());
						dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema
									.getF26().trim());
					    dbAccArticleBalanceI.setDirectionOther(accSubVoucherSchema
					                   		.getDirectionOther().trim());

						dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema
								.getYearMonth().trim());
						dbAccArticleBalanceI.setItemCode(accSubVoucherSchema
								.getItemCode().trim());


                        dbAccArticleBalanceI.setF01( accSubVoucherSchema.getF01());
                        dbAccArticleBalanceI.setF02( accSubVoucherSchema.getF02() );
                        dbAccArticleBalanceI.setF03( accSubVoucherSchema.getF03());
                        dbAccArticleBalanceI.setF04( accSubVoucherSchema.getF04());
						dbAccArticleBalanceI.setF05( accSubVoucherSchema.getF05());
                       //编码保存 保存一级科目和二级科目
						if( accSubVoucherSchema.getDirectionIdx().trim().equals("00") ){
							dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema
                                   .getItemCode().trim() + "/" );
					    }else{
                           dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema
						                               .getItemCode().trim() + "/" + accSubVoucherSchema
																	             .getDirectionIdx().trim());
					   }
						dbAccArticleBalanceI.setF06( accSubVoucherSchema.getF06());
                        dbAccArticleBalanceI.setF07( accSubVoucherSchema.getF07());
                        dbAccArticleBalanceI.setF08( accSubVoucherSchema.getF08());
                        dbAccArticleBalanceI.setF09( accSubVoucherSchema.getF09());
                        dbAccArticleBalanceI.setF10( accSubVoucherSchema.getF10());
                        dbAccArticleBalanceI.setF11( accSubVoucherSchema.getF11());
                        dbAccArticleBalanceI.setF12( accSubVoucherSchema.getF12());
                        dbAccArticleBalanceI.setF13( accSubVoucherSchema.getF13());
                        dbAccArticleBalanceI.setF14( accSubVoucherSchema.getF14());
                        dbAccArticleBalanceI.setF15( accSubVoucherSchema.getF15());
                        dbAccArticleBalanceI.setF16( accSubVoucherSchema.getF16());
                        dbAccArticleBalanceI.setF17( accSubVoucherSchema.getF17());
                        dbAccArticleBalanceI.setF18( accSubVoucherSchema.getF18());
                        dbAccArticleBalanceI.setF19( accSubVoucherSchema.getF19());
                        dbAccArticleBalanceI.setF20( accSubVoucherSchema.getF20());
                        dbAccArticleBalanceI.setF21( accSubVoucherSchema.getF21());
                        dbAccArticleBalanceI.setF22( accSubVoucherSchema.getF22() );
                        dbAccArticleBalanceI.setF23( accSubVoucherSchema.getF23());
                        dbAccArticleBalanceI.setF24( accSubVoucherSchema.getF24());
                        dbAccArticleBalanceI.setF25( accSubVoucherSchema.getF25());
                        dbAccArticleBalanceI.setF26( accSubVoucherSchema.getF26());
                        dbAccArticleBalanceI.setF27( accSubVoucherSchema.getF27());
                        dbAccArticleBalanceI.setF28( accSubVoucherSchema.getF28());
                        dbAccArticleBalanceI.setF29( accSubVoucherSchema.getF29());
                        dbAccArticleBalanceI.setF30( accSubVoucherSchema.getF30());     

						dbAccArticleBalanceI.setCurrency(currency);

						//期初
						dbAccArticleBalanceI.setDebitSource(accSubVoucherSchema
								.getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSource(accSubVoucherSchema
								.getCreditSource().trim());
						//季度
						dbAccArticleBalanceI
								.setDebitSourceQuarter(accSubVoucherSchema
										.getDebitSource().trim());
						dbAccArticleBalanceI
								.setCreditSourceQuarte(accSubVoucherSchema
										.getCreditSource().trim());
						//年度
						dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema
								.getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSourceYear(accSubVoucherSchema
								.getCreditSource().trim());

						//期初
						dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema
								.getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema
								.getCreditDest().trim());
						//季度
						dbAccArticleBalanceI
								.setDebitDestQuarter(accSubVoucherSchema
										.getDebitDest().trim());
						dbAccArticleBalanceI
								.setCreditDestQuarter(accSubVoucherSchema
										.getCreditDest().trim());
						//年度
						dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema
								.getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema
								.getCreditDest().trim());

						//期初余额
						double dbBalanceSourceI = Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceI.setBalanceSource(String
								.valueOf(dbBalanceSourceI));

						//本期期末=本期净收入金额-本期净支付金额
						double dbBalanceDestI = Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceI.setBalanceDest(String
								.valueOf(dbBalanceDestI));

						dbAccArticleBalanceI.setFlag("");
						dbAccArticleBalanceI.insert(dbpool);
					} else {
						//有记录，累加金额
						DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
						dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
						//本期发生额
						//期初金额（借）
						double dbDebitSourceU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
										.getDebitSource().trim()))
								+
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSource(String
								.valueOf(dbDebitSourceU));

						//期初金额（贷）
						double dbCreditSourceU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
										.getCreditSource().trim()))
								+
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSource(String
								.valueOf(dbCreditSourceU));

						//季度发生额(借)
						double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceQuarter(String
								.valueOf( dbDebitSourceQuarterU ) );

						//季度发生额(贷)
						double dbCreditSourceQuarterU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
											    .getCreditSourceQuarte().trim())
								) +
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceQuarte(String
								.valueOf(dbCreditSourceQuarterU));

						//年度发生额(借)
						double dbDebitSourceYearU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
												   .getDebitSourceYear().trim())
								) +
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceYear(String
								.valueOf(dbDebitSourceYearU));

						//年度发生额(贷)
						double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceYear(String.
								valueOf(dbCreditSourceYearU));

						//本期期末
						double dbDebitDestU = Double.parseDouble(ChgData.
								chgStrZero(blAccArticleBalance.getArr(0).
										   getDebitDest().trim())) + Double.
								parseDouble(ChgData.chgStrZero(
										accSubVoucherSchema.getDebitDest().
										trim()));
						dbAccArticleBalanceU.setDebitDest(String.valueOf(
								dbDebitDestU));
						double dbCreditDestU = Double.parseDouble(ChgData.
								chgStrZero(blAccArticleBalance.getArr(0).
										   getCreditDest().trim())) + Double.
								parseDouble(ChgData.chgStrZero(
										accSubVoucherSchema.getCreditDest().
										trim()));
						dbAccArticleBalanceU.setCreditDest(String.valueOf(
								dbCreditDestU));

						//季度期末（借）
						double dbDebitDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getDebitDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestQuarter(String
								.valueOf(dbDebitDestQuarterU));

						//季度期末（贷）
						double dbCreditDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getCreditDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestQuarter(String
								.valueOf(dbCreditDestQuarterU));

						//年度期末（借）
						double dbDebitDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getDebitDestYear()
												.trim()))
								+ Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestYear(String
								.valueOf(dbDebitDestYearU));

						//年度期末（贷）
						double dbCreditDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getCreditDestYear()
												.trim()))
								+ Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestYear(String
								.valueOf(dbCreditDestYearU));

						//期初余额 = 原期初余额 + 借方 - 贷方
						double dbBalanceSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getBalanceSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setBalanceSource(String
								.valueOf(dbBalanceSourceU));

						//本期期末=本期期末+本期净收入金额-本期净支付金额
						double dbBalanceDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getBalanceDest()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setBalanceDest(String
								.valueOf(dbBalanceDestU));
						dbAccArticleBalanceU.setFlag("");
						dbAccArticleBalanceU.update(dbpool);
					}
				}

				BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
				blAccDetailBalance.query(dbpool, strWherePart, 0);
				if (blAccDetailBalance.getSize() == 0) {
					//无明细余额记录，插入数据
					dbAccSubVoucher = new DBAccSubVoucher();
					dbAccSubVoucher.setSchema( (accSubVoucherSchema) );
					dbAccSubVoucher.insertDetailBalance(dbpool, currency);

					//重新查询
					blAccDetailBalance.query(dbpool, strWherePart, 0);
				}

				debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
				debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
				creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
				creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());

				DBAccDetailBalance dbAccDetailBalance = new
						DBAccDetailBalance();
				dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
				dbAccDetailBalance.updateDetail(dbpool,
												debitSource,
												debitDest,
												creditSource,
												creditDest);
			}

			//生成科目余额
			genSumBalance(dbpool, iAccBookType, iAccBookCode,
						  iCenterCode, iYearMonth);

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

}
