package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccSubVoucher {
	private static final Log logger = LogFactory.getLog(BLAccSubVoucher.class);

	private Vector schemas = new Vector();

	private Vector arrayList = new Vector();

	private Vector itemArticleVector = new Vector();

	public int pageSize = -1;

	private HashMap smartWhereVector = new HashMap();

	/********************************************************************************************
	 * Function: initArr()
	 ********************************************************************************************/
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/********************************************************************************************
	 * Function: setArr()
	 * 
	 * @param iAccSubVoucherSchema
	 ********************************************************************************************/
	public void setArr(AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception {
		try {
			schemas.add(iAccSubVoucherSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/********************************************************************************************
	 * Function: setArr()
	 * 
	 * @param iAccSubVoucherSchema
	 * @param index
	 ********************************************************************************************/
	public void setArr(AccSubVoucherSchema iAccSubVoucherSchema, int index)
			throws Exception {
		try {
			schemas.setElementAt(iAccSubVoucherSchema, index);
		} catch (Exception e) {
			throw e;
		}
	}

	/********************************************************************************************
	 * Function: getArr()
	 * 
	 * @param index
	 * @return AccSubVoucherSchema
	 ********************************************************************************************/
	public AccSubVoucherSchema getArr(int index) throws Exception {
		AccSubVoucherSchema accSubVoucherSchema = null;
		try {
			accSubVoucherSchema = (AccSubVoucherSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accSubVoucherSchema;
	}

	/********************************************************************************************
	 * Function: remove()
	 * 
	 * @param index
	 ********************************************************************************************/
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/********************************************************************************************
	 * Function: getSize()
	 * 
	 * @return int
	 ********************************************************************************************/
	public int getSize() throws Exception {
		return schemas.size();
	}

	/********************************************************************************************
	 * Function: initItemDetail()
	 ********************************************************************************************/
	public void initItemDetail() throws Exception {
		arrayList = new Vector();
	}

	/********************************************************************************************
	 * Function: setItemDetail()
	 * 
	 * @param index
	 * @param iItemDetail
	 ********************************************************************************************/
	public void setItemDetail(int index, String[] iItemDetail) throws Exception {
		try {
			arrayList.add(iItemDetail[0]);
			arrayList.add(iItemDetail[1]);
		} catch (Exception e) {
			throw e;
		}
	}

	/********************************************************************************************
	 * Function: getItemDetail()
	 * 
	 * @param index
	 * @return String
	 ********************************************************************************************/
	public String getItemDetail(int index) throws Exception {
		String[] itemDetail = new String[2];
		try {
			itemDetail[0] = (String) arrayList.get(index);
		} catch (Exception e) {
			throw e;
		}
		return itemDetail[0];
	}

	/********************************************************************************************
	 * Function: query()
	 * 
	 * @param iWherePart
	 ********************************************************************************************/
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/******************************************************************************************
	 * Function query()
	 * 
	 * @param iWherePart
	 * @param iLimitCount
	 ********************************************************************************************/
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		if ((iLimitCount > 0)
				&& (dbAccSubVoucher.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccSubVoucher.query");
		}
		this.initArr();
		strSqlStatement = " SELECT * FROM AccSubVoucher WHERE " + iWherePart;
		schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
	}

	/******************************************************************************************
	 * queryWithMain
	 * 
	 * @param iWherePart
	 * @param iLimitCount
	 ********************************************************************************************/
	public void queryWithMain(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		if ((iLimitCount > 0)
				&& (dbAccSubVoucher.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003,
					"BLAccSubVoucher.queryWithMain");
		}
		this.initArr();
		strSqlStatement = " SELECT A.* FROM AccSubVoucher A , AccMainVoucher B WHERE "
				+ " A.CenterCode=B.CenterCode AND " +
						"A.AccBookType=B.AccBookType AND " +
						"A.AccBookCode=B.AccBookCode AND " +
						"A.YearMonth=B.YearMonth AND " +
						"A.VoucherNo=B.VoucherNo AND " +
						iWherePart;
		schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
	}

	/********************************************************************************************
	 * Function: query()
	 * 
	 * @param dbpool
	 * @param iWherePart
	 ********************************************************************************************/
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/******************************************************************************************
	 * Function query()
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @param iLimitCount
	 ********************************************************************************************/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		if ((iLimitCount > 0)
				&& (dbAccSubVoucher.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccSubVoucher.query");
		}
		this.initArr();
		strSqlStatement = " SELECT * FROM AccSubVoucher WHERE " + iWherePart;
		schemas = dbAccSubVoucher.findByConditions(dbpool, strSqlStatement);
	}

	/********************************************************************************************
	 * Function: save()
	 * 
	 * @param dbpool
	 ********************************************************************************************/
	public void save(DbPool dbpool) throws Exception {
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccSubVoucher.setSchema((AccSubVoucherSchema) schemas.get(i));
			dbAccSubVoucher.insert(dbpool);
		}
	}

	/********************************************************************************************
	 * Save AccSubVoucher To Database. <BR>
	 * 
	 * @param dbpool
	 * @param iVoucherNo
	 *            voucher number set on every sub voucher before saving
	 ********************************************************************************************/
	public void save(DbPool dbpool, int iVoucherNo) throws Exception {
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			accSubVoucherSchema = this.getArr(i);
			accSubVoucherSchema.setVoucherNo(iVoucherNo + "");
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.insert(dbpool);
		}
	}

	/********************************************************************************************
	 * Save AccSubVoucher To Database. <BR>
	 * 
	 * @param dbpool
	 * @param iVoucherNo
	 *            voucher number set on every sub voucher before saving
	 ********************************************************************************************/
	public void save(DbPool dbpool, String iVoucherNo) throws Exception {
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			accSubVoucherSchema = this.getArr(i);
			accSubVoucherSchema.setVoucherNo(iVoucherNo);
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.insert(dbpool);
		}
	}

	/********************************************************************************************
	 * Save AccSubVoucher <BR>
	 * 
	 * @throws Exception
	 ********************************************************************************************/
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			return;
		} finally {
			dbpool.close();
		}
	}

	/********************************************************************************************
	 * Cancel Sub Voucher <BR>
	 * 
	 * @throws Exception
	 ********************************************************************************************/
	public void cancel() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			return;
		} finally {
			dbpool.close();
		}
	}

	/********************************************************************************************
	 * Cancel Sub Voucher <BR>
	 * 
	 * @param dbpool
	 * @throws SQLException
	 * @throws Exception
	 ********************************************************************************************/
	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		intCount = this.schemas.size();
		try {
			for (int i = 0; i < intCount; i++) {
				accSubVoucherSchema = (AccSubVoucherSchema) schemas.get(i);
				dbAccSubVoucher.delete(dbpool, accSubVoucherSchema
						.getCenterCode(), accSubVoucherSchema.getAccBookType(),
						accSubVoucherSchema.getAccBookCode(),
						accSubVoucherSchema.getYearMonth(), accSubVoucherSchema
								.getVoucherNo(), accSubVoucherSchema
								.getSuffixNo());
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}


	/********************************************************************************************
	 * voucherComp <BR>
	 * 
	 * @param iCompFlag
	 * @throws Exception
	 ********************************************************************************************/
	public void voucherComp(String iCompFlag) throws Exception {
		int suffixNo = 0;
		int i = 0, j = 0;
		AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
		AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
		try {
			if (!iCompFlag.equals("000")) {
				for (i = 0; i < this.getSize(); i++) {
					schema1 = this.getArr(i);
					for (j = 0; j < i; j++) {
						schema2 = this.getArr(j);
						// debit Destince value and credit Destince value only
						// can have one over 0.
						// used for special:ItemCode:1002

						if (schema2.getItemCode().equals(schema1.getItemCode())
								&& schema2.getDirectionIdx().equals(
										schema1.getDirectionIdx())
								&& schema2.getDirectionOther().equals(
										schema1.getDirectionOther())
								&& isCompItem(iCompFlag, schema1.getItemCode())
								&& schema2.getCurrency().equals(
										schema1.getCurrency())
								&& this.diffItemArticle(i, j)
								&& (
								// break by debit.
								((Double.parseDouble(schema1.getDebitDest()) == 0 && Double
										.parseDouble(schema2.getDebitDest()) == 0) ||
								// break by credit.
								(Double.parseDouble(schema1.getCreditDest()) == 0 && Double
										.parseDouble(schema2.getCreditDest()) == 0)
										|| (schema1.getItemCode()
												.equals("1001")) || (schema1
										.getItemCode()
										.equals("1002")))
										&&
								// only when the remark is equal, then break
										(schema2.getRemark().equals(schema1
												.getRemark()))
										&&
										// only ItemCode=1002, the
										// checkNo is the same ,then break.
										(!schema1
												.getItemCode()
												.equals("1002") || (schema1
												.getCheckNo().equals(schema2
												.getCheckNo()))))) {
							// add debit and credit vaues，then save
							schema1.setDebitDest(""
									+ (Double
											.parseDouble(schema1.getDebitDest()) + Double.parseDouble(schema2
											.getDebitDest())));
							schema1
									.setDebitSource(""
											+ (Double
													.parseDouble(schema1
															.getDebitSource()) + Double.parseDouble(schema2
													.getDebitSource())));
							schema1
									.setCreditDest(""
											+ (Double
													.parseDouble(schema1
															.getCreditDest()) + Double.parseDouble(schema2
													.getCreditDest())));
							schema1
									.setCreditSource(""
											+ (Double
													.parseDouble(schema1
															.getCreditSource()) + Double.parseDouble(schema2
													.getCreditSource())));

							// for items 1001 and 1002 keep only the net balance on one side
							if (schema1.getItemCode().equals("1001")
									|| (schema1.getItemCode().equals("1002"))) {
								if (Double.parseDouble(schema1.getDebitDest()) > Double
										.parseDouble(schema1.getCreditDest())) {
									schema1
											.setDebitDest(""
													+ (Double
															.parseDouble(schema1
																	.getDebitDest()) - Double.parseDouble(schema1
															.getCreditDest())));
									schema1
											.setDebitSource(""
													+ (Double
															.parseDouble(schema1
																	.getDebitSource()) - Double.parseDouble(schema1
															.getCreditSource())));
									schema1.setCreditDest("0.00");
									schema1.setCreditSource("0.00");
								}
								if (Double.parseDouble(schema1.getDebitDest()) < Double
										.parseDouble(schema1.getCreditDest())) {
									schema1
											.setCreditDest(""
													+ (Double
															.parseDouble(schema1
																	.getCreditDest()) - Double.parseDouble(schema1
															.getDebitDest())));
									schema1
											.setCreditSource(""
													+ (Double
															.parseDouble(schema1
																	.getCreditSource()) - Double.parseDouble(schema1
															.getDebitSource())));
									schema1.setDebitDest("0.00");
									schema1.setDebitSource("0.00");
								}
							}

							this.remove(j);
							this.removeItemArticle(j);
							// move every object to previous,then size--
							j--;
							i--;
						}
					}
					suffixNo++;
					schema1.setSuffixNo(suffixNo + "");
					if (schema1.getDebitDest() != null
							&& !schema1.getDebitDest().equals("")) {
						if (Double.parseDouble(schema1.getDebitDest()) > 0) {
							schema1.setFlag("1");
						} else {
							schema1.setFlag("2");
						}
					} else {
						schema1.setFlag("2");
					}
					this.setArr(schema1, i);
				}

			}
		} catch (Exception e) {
			throw e;
		}

	}

	/********************************************************************************************
	 * voucherComp 按摘要合并<BR>
	 * 
	 * @throws Exception
	 ********************************************************************************************/
	public void voucherCompByRemark() throws Exception {
		int suffixNo = 0;
		int i = 0, j = 0;
		AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
		AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
		for (i = 0; i < this.getSize(); i++) {
			schema1 = this.getArr(i);
			for (j = 0; j < i; j++) {
				schema2 = this.getArr(j);
				// debit Destince value and credit Destince value only can have
				// one over 0.
				if (schema2.getItemCode().equals(schema1.getItemCode())
						&& schema2.getDirectionIdx().equals(
								schema1.getDirectionIdx())
						&& schema2.getDirectionOther().equals(
								schema1.getDirectionOther())
						&& schema2.getCurrency().equals(schema1.getCurrency())
						&& this.diffItemArticle(i, j)
						&&
						// only when the remark is equal, then break
						schema2.getRemark().equals(schema1.getRemark())
						&&
						// items 1001 and 1002 are not merged here
						!schema1.getItemCode().equals("1001")
						&& !schema1.getItemCode().equals("1002")
						&& (
						// break by debit.
						(Double.parseDouble(schema1.getDebitDest()) == 0 && Double
								.parseDouble(schema2.getDebitDest()) == 0) ||
						// break by credit
								(Double.parseDouble(schema1.getCreditDest()) == 0 && Double
										.parseDouble(schema2.getCreditDest()) == 0)))

				{
					// add debit and credit vaues，then save
					schema1.setDebitDest(""
							+ (Double.parseDouble(schema1.getDebitDest()) + Double
									.parseDouble(schema2.getDebitDest())));
					schema1.setDebitSource(""
							+ (Double.parseDouble(schema1.getDebitSource()) + Double
									.parseDouble(schema2.getDebitSource())));
					schema1.setCreditDest(""
							+ (Double.parseDouble(schema1.getCreditDest()) + Double
									.parseDouble(schema2.getCreditDest())));
					schema1.setCreditSource(""
							+ (Double.parseDouble(schema1.getCreditSource()) + Double
									.parseDouble(schema2.getCreditSource())));
					this.remove(j);
					this.removeItemArticle(j);
					// move every object to previous,then size--
					j--;
					i--;
				}
			}
			suffixNo++;
			schema1.setSuffixNo(suffixNo + "");
			if (schema1.getDebitDest() != null
					&& Double.parseDouble(schema1.getDebitDest()) > 0) {
				schema1.setFlag("1");
			} else {
				schema1.setFlag("2");
			}
			this.setArr(schema1, i);
		}
	}

	/********************************************************************************************
	 * voucher Order<BR>
	 * 
	 * @throws Exception
	 ********************************************************************************************/
	public void voucherOrder() throws Exception {
		int i = 0, j = 0;
		AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
		AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
		try {
			for (i = 0; i < this.getSize(); i++) {
				schema1 = this.getArr(i);
				if (Double.parseDouble(schema1.getCreditDest()) != 0) {
					for (j = i + 1; j < this.getSize(); j++) {
						schema2 = this.getArr(j);
						if (Double.parseDouble(schema2.getCreditDest()) == 0) {
							this.setArr(schema2, i);
							this.setArr(schema1, j);
							String[] arrItemArticle = this.getItemArticle(i);
							this.setItemArticle(this.getItemArticle(j), i);
							this.setItemArticle(arrItemArticle, j);
							break;
						}
					}
				}
			}
			for (i = 0; i < this.getSize(); i++) {
				schema1 = this.getArr(i);
				schema1.setSuffixNo((i + 1) + "");
				this.setArr(schema1, i);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/********************************************************************************************
	 * Get Item Detail <BR>
	 * Builds for every line the item code and the item name, each split by '/',
	 * such as 某股东/3508，单位/SXN，股票1/6000, and stores them with setItemDetail.
	 * 
	 * @throws Exception
	 ********************************************************************************************/
	public void getItemDetail() throws Exception {
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
		DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
		DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
		DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		String itemName = "";
		String directionCode = "";
		String relateSegmentCol = "";
		String itemCode = "";
		String itemCodeTemp = "";
		String itemDetail[] = new String[2];
		int address = 0;
		try {
			for (int i = 0; i < this.getSize(); i++) {
				accSubVoucherSchema = this.getArr(i);
				itemCode = accSubVoucherSchema.getItemCode();
				// Get Item Name
				dbAccItemDefine.getInfo(accSubVoucherSchema.getAccBookType(),
						accSubVoucherSchema.getAccBookCode(),
						accSubVoucherSchema.getCenterCode(), itemCode);
				itemName = dbAccItemDefine.getItemName();
				// Get Direction Code
				directionCode = dbAccMainDirection.getDirectionCode(
						accSubVoucherSchema.getAccBookType(),
						accSubVoucherSchema.getAccBookCode(),
						accSubVoucherSchema.getCenterCode(), "1");
				// Get relation Code
				dbAccSubDirection.getInfo(
						accSubVoucherSchema.getAccBookType(),
						accSubVoucherSchema.getAccBookCode(),
						accSubVoucherSchema.getCenterCode(), directionCode,
						accSubVoucherSchema.getItemCode());
				// Get All Relative Path
				for (int j = 0; j < 2; j++) {
					if (j == 0) {
						relateSegmentCol = dbAccSubDirection.getDirectionIdx();
						if (relateSegmentCol.equals("00")) {
							relateSegmentCol = "";
						}
					}
					if (j == 1) {
						relateSegmentCol = dbAccSubDirection
								.getDirectionOther();
					}
					while (true) {
						address = relateSegmentCol.indexOf("/");
						if (address >= 0) {
							int count = relateSegmentCol.length();
							// Get the Column Num
							int num = Integer.parseInt(relateSegmentCol
									.substring(1, address));

							switch (num) {
							case 1:
								itemCodeTemp = accSubVoucherSchema.getF01();
								break;
							case 2:
								itemCodeTemp = accSubVoucherSchema.getF02();
								break;
							case 3:
								itemCodeTemp = accSubVoucherSchema.getF03();
								break;
							case 4:
								itemCodeTemp = accSubVoucherSchema.getF04();
								break;
							case 5:
								itemCodeTemp = accSubVoucherSchema.getF05();
								break;
							case 6:
								itemCodeTemp = accSubVoucherSchema.getF06();
								break;
							case 7:
								itemCodeTemp = accSubVoucherSchema.getF07();
								break;
							case 8:
								itemCodeTemp = accSubVoucherSchema.getF08();
								break;
							case 9:
								itemCodeTemp = accSubVoucherSchema.getF09();
								break;
							case 10:
								itemCodeTemp = accSubVoucherSchema.getF10();
								break;
							case 11:
								itemCodeTemp = accSubVoucherSchema.getF11();
								break;
							case 12:
								itemCodeTemp = accSubVoucherSchema.getF12();
								break;
							case 13:
								itemCodeTemp = accSubVoucherSchema.getF13();
								break;
							case 14:
								itemCodeTemp = accSubVoucherSchema.getF14();
								break;
							case 15:
								itemCodeTemp = accSubVoucherSchema.getF15();
								break;
							case 16:
								itemCodeTemp = accSubVoucherSchema.getF16();
								break;
							case 17:
								itemCodeTemp = accSubVoucherSchema.getF17();
								break;
							case 18:
								itemCodeTemp = accSubVoucherSchema.getF18();
								break;
							case 19:
								itemCodeTemp = accSubVoucherSchema.getF19();
								break;
							case 20:
								itemCodeTemp = accSubVoucherSchema.getF20();
								break;
							case 21:
								itemCodeTemp = accSubVoucherSchema.getF21();
								break;
							case 22:
								itemCodeTemp = accSubVoucherSchema.getF22();
								break;
							case 23:
								itemCodeTemp = accSubVoucherSchema.getF23();
								break;
							case 24:
								itemCodeTemp = accSubVoucherSchema.getF24();
								break;
							case 25:
								itemCodeTemp = accSubVoucherSchema.getF25();
								break;
							case 26:
								itemCodeTemp = accSubVoucherSchema.getF26();
								break;
							case 27:
								itemCodeTemp = accSubVoucherSchema.getF27();
								break;
							case 28:
								itemCodeTemp = accSubVoucherSchema.getF28();
								break;
							case 29:
								itemCodeTemp = accSubVoucherSchema.getF29();
								break;
							case 30:
								itemCodeTemp = accSubVoucherSchema.getF30();
								break;
							default:
								break;
							}
							if (!itemCodeTemp.trim().equals("")) {
								itemCode = itemCode.trim() + "/"
										+ itemCodeTemp.trim();
								dbAccSegmentValue.getInfo(accSubVoucherSchema
										.getAccBookType(),
										accSubVoucherSchema.getCenterCode(),
										accSubVoucherSchema.getItemCode(),
										relateSegmentCol.substring(0, address),
										itemCodeTemp);
								itemName = itemName.trim()
										+ "/"
										+ dbAccSegmentValue.getValueName()
												.trim();
							}
							relateSegmentCol = relateSegmentCol.substring(
									address + 1, count);
						} else {
							break;
						}
					}
				}
				if (itemCode.indexOf("/") >= 0) {
					itemCode = itemCode.trim() + "/";
					itemName = itemName.trim() + "/";
				}
				itemDetail[0] = itemCode;
				itemDetail[1] = itemName;
				this.setItemDetail(i, itemDetail);
			}
		} catch (Exception e) {
			throw e;
		}
	}

}
