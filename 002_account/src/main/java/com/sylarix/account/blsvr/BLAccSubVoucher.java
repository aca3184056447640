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
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Iterator;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import java.util.Hashtable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
			throw e;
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
			throw e;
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

    /**
     * 获取凭证金额
     * <p>
     * Description: getVoucherMoney
     * 
     * @param iCenterCode
     *            中心编码
     * @param iAccBookType
     *            账簿类型
     * @param iAccBookCode
     *            账簿编码
     * @param iYearMonth
     *            会计年月
     * @param iVoucherNo
     *            凭证号
     * @return String
     * @throws Exception
     */
    public String getVoucherMoney(String iCenterCode, String iAccBookType,
            String iAccBookCode, String iYearMonth, String iVoucherNo)
            throws Exception {
        String sumMoney = "";
        double dblSumMoney = 0.0;
        DbPool dbpool = new DbPool();
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        String strSQL = new StringBuilder().append(
                "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE CenterCode='")
                .append(quoteLiteral(iCenterCode)).append("' AND AccBookType='").append(
                        quoteLiteral(iAccBookType)).append("' ").append("AND AccBookCode='")
                .append(quoteLiteral(iAccBookCode)).append("' AND YearMonth='").append(
                        quoteLiteral(iYearMonth)).append("' AND VoucherNo='").append(
                        quoteLiteral(iVoucherNo)).append("'").toString();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = decimalFormat.format(dblSumMoney);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取一级科目的二级明细
     * 
     * @param istrItemCode
     *            一级科目编码
     * @param istrDirectionIdx
     *            汇总方向
     * @param istrAccBookType
     *            账簿类型
     * @param istrAccBookCode
     *            账簿编码
     * @param istrCenterCode
     *            中心号
     * @return 存有细节的字符串
     * @throws Exception
     */

    public String getItemDetail(String istrItemCode, String istrDirectionIdx,
            String istrAccBookType, String istrAccBookCode,
            String istrCenterCode) throws Exception {
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema schemaAccSubVoucher = new AccSubVoucherSchema();

        String strItemName = "";
        String directionCode = "";
        String relateSegmentCol = "";
        String itemCode = "";
        String itemCodeTemp = "";
        String[] itemDetail = new String[2];

        String[] arrsubvoucherdirectionidx = new String[0];
        String[] arrsubdirectionidx = new String[0];
        String strResult = "";
        String strDrictionTemp = "";
        int address = 0;

        // 返回明细字符串
        // 功能1： 获取一级科目名称
        try {
            dbAccItemDefine.getInfo(istrAccBookType, istrAccBookCode,
                    istrCenterCode, istrItemCode);
            strResult = dbAccItemDefine.getItemName().trim();

            if (strResult == null || strResult.length() == 0) {
                throw new Exception("没有获取到一级科目代码:" + istrItemCode
                        + "对应的一级科目!");
            }

            // 功能2: 凭证明细查询
            // 1、获取这个一级科目的维度代号

            directionCode = dbAccMainDirection.getDirectionCode(istrAccBookType,
                    istrAccBookCode, istrCenterCode, "1");

            // 2、获取这个科目的相应维度对应的值
            dbAccSubDirection.getInfo(istrAccBookType, istrAccBookCode,
                    istrCenterCode, directionCode, istrItemCode);

            // 汇总方向为00时视为空
            if ("00".equals(istrDirectionIdx)) {
                istrDirectionIdx = "";
            }

            if (istrDirectionIdx == null
                    || istrDirectionIdx.trim().length() == 0
                    || dbAccSubDirection.getDirectionIdx() == null
                    || dbAccSubDirection.getDirectionIdx().trim().length() == 0
                    || dbAccSubDirection.getDirectionIdx().equals("00")) {
                if (logger.isDebugEnabled()) {
                    logger
                            .debug("getItemDetail(String, String, String, String, String) - 汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                }

                throw new Exception(
                        "汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
            }

            strDrictionTemp = dbAccSubDirection.getDirectionIdx();
            if (istrDirectionIdx.equals("00")) {
                istrDirectionIdx = "";
            }

            if (strDrictionTemp.equals("00")) {
                strDrictionTemp = "";
            }
            // 3、分解汇总方向码
            arrsubvoucherdirectionidx = Str.split(istrDirectionIdx, "/");
            arrsubdirectionidx = Str.split(strDrictionTemp, "/");
            if (arrsubvoucherdirectionidx.length != arrsubdirectionidx.length) {
                throw new Exception("汇总方向有误!");
            }

            for (int i = 0; i < arrsubvoucherdirectionidx.length; i++) {
                // 从核算段值表中查询各维度的值名称，拼接到一级科目名称之后
                dbAccSegmentValue.getInfo(istrAccBookType, istrCenterCode,
                        istrItemCode, arrsubdirectionidx[i],
                        arrsubvoucherdirectionidx[i]);
                strItemName = dbAccSegmentValue.getValueName().trim();

                strResult = strResult + strItemName.trim() + "/";

            }

            return strResult;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart) throws UserException, Exception {
        // 默认的查询限制
        querySum(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
                && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccSubVoucher.querySum");
        }

        initArr();

        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(strSqlStatement);
    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        // 默认的查询限制
        querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
                && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccSubVoucher.querySum");
        }

        initArr();

        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(dbpool, strSqlStatement);
    }

    /**
     * 按科目和币别汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySumByCurr(String iWherePart) throws UserException,
            Exception {
        String strSQL = "";

        initArr();

        strSQL = " SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource,SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource,SUM(CreditDest) AS CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        AccSubVoucherSchema schema = null;
        try {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                schema = new AccSubVoucherSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setCurrency(rs.getString("Currency"));
                schema.setDebitSource("" + rs.getDouble("DebitSource"));
                schema.setCreditSource("" + rs.getDouble("CreditSource"));
                schema.setDebitDest("" + rs.getDouble("DebitDest"));
                schema.setCreditDest("" + rs.getDouble("CreditDest"));
                setArr(schema);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询凭证分录历史
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            blAccSubVoucherHis.query(iWherePart, iLimitCount);
            for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(blAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 查询凭证分录历史（关联主表）
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void queryHisWithMain(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            blAccSubVoucherHis.queryWithMain(iWherePart, iLimitCount);
            for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(blAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 由凭证分录历史记录生成凭证分录记录
     * 
     * @param iAccSubVoucherHisSchema
     * @return AccSubVoucherSchema
     * @throws Exception
     */
    public AccSubVoucherSchema evaluate(AccSubVoucherHisSchema iAccSubVoucherHisSchema)
            throws Exception {

        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

        accSubVoucherSchema.setCenterCode(iAccSubVoucherHisSchema
                .getCenterCode());
        accSubVoucherSchema.setAccBookType(iAccSubVoucherHisSchema
                .getAccBookType());
        accSubVoucherSchema.setAccBookCode(iAccSubVoucherHisSchema
                .getAccBookCode());
        accSubVoucherSchema.setYearMonth(iAccSubVoucherHisSchema.getYearMonth());
        accSubVoucherSchema.setVoucherNo(iAccSubVoucherHisSchema.getVoucherNo());
        accSubVoucherSchema.setSuffixNo(iAccSubVoucherHisSchema.getSuffixNo());
        accSubVoucherSchema.setItemCode(iAccSubVoucherHisSchema.getItemCode());
        accSubVoucherSchema.setF01(iAccSubVoucherHisSchema.getF01());
        accSubVoucherSchema.setF02(iAccSubVoucherHisSchema.getF02());
        accSubVoucherSchema.setF03(iAccSubVoucherHisSchema.getF03());
        accSubVoucherSchema.setF04(iAccSubVoucherHisSchema.getF04());
        accSubVoucherSchema.setF05(iAccSubVoucherHisSchema.getF05());
        accSubVoucherSchema.setF06(iAccSubVoucherHisSchema.getF06());
        accSubVoucherSchema.setF07(iAccSubVoucherHisSchema.getF07());
        accSubVoucherSchema.setF08(iAccSubVoucherHisSchema.getF08());
        accSubVoucherSchema.setF09(iAccSubVoucherHisSchema.getF09());
        accSubVoucherSchema.setF10(iAccSubVoucherHisSchema.getF10());
        accSubVoucherSchema.setF11(iAccSubVoucherHisSchema.getF11());
        accSubVoucherSchema.setF12(iAccSubVoucherHisSchema.getF12());
        accSubVoucherSchema.setF13(iAccSubVoucherHisSchema.getF13());
        accSubVoucherSchema.setF14(iAccSubVoucherHisSchema.getF14());
        accSubVoucherSchema.setF15(iAccSubVoucherHisSchema.getF15());
        accSubVoucherSchema.setF16(iAccSubVoucherHisSchema.getF16());
        accSubVoucherSchema.setF17(iAccSubVoucherHisSchema.getF17());
        accSubVoucherSchema.setF18(iAccSubVoucherHisSchema.getF18());
        accSubVoucherSchema.setF19(iAccSubVoucherHisSchema.getF19());
        accSubVoucherSchema.setF20(iAccSubVoucherHisSchema.getF20());
        accSubVoucherSchema.setF21(iAccSubVoucherHisSchema.getF21());
        accSubVoucherSchema.setF22(iAccSubVoucherHisSchema.getF22());
        accSubVoucherSchema.setF23(iAccSubVoucherHisSchema.getF23());
        accSubVoucherSchema.setF24(iAccSubVoucherHisSchema.getF24());
        accSubVoucherSchema.setF25(iAccSubVoucherHisSchema.getF25());
        accSubVoucherSchema.setF26(iAccSubVoucherHisSchema.getF26());
        accSubVoucherSchema.setF27(iAccSubVoucherHisSchema.getF27());
        accSubVoucherSchema.setF28(iAccSubVoucherHisSchema.getF28());
        accSubVoucherSchema.setF29(iAccSubVoucherHisSchema.getF29());
        accSubVoucherSchema.setF30(iAccSubVoucherHisSchema.getF30());
        accSubVoucherSchema.setDirectionIdx(iAccSubVoucherHisSchema
                .getDirectionIdx());
        accSubVoucherSchema.setDirectionOther(iAccSubVoucherHisSchema
                .getDirecitonOther());
        accSubVoucherSchema.setRemark(iAccSubVoucherHisSchema.getRemark());
        accSubVoucherSchema.setCheckNo(iAccSubVoucherHisSchema.getCheckNo());
        accSubVoucherSchema.setCurrency(iAccSubVoucherHisSchema.getCurrency());
        accSubVoucherSchema.setExchangeRate(iAccSubVoucherHisSchema
                .getExchangeRate());
        accSubVoucherSchema.setDebitSource(iAccSubVoucherHisSchema
                .getDebitSource());
        accSubVoucherSchema.setCreditSource(iAccSubVoucherHisSchema
                .getCreditSource());
        accSubVoucherSchema.setDebitDest(iAccSubVoucherHisSchema.getDebitDest());
        accSubVoucherSchema
                .setCreditDest(iAccSubVoucherHisSchema.getCreditDest());
        accSubVoucherSchema.setFlag(iAccSubVoucherHisSchema.getFlag());
        return accSubVoucherSchema;

    }

    /**
     * 生成分录信息
     * 
     * @param iAccSubVoucherSchema
     * @param iItemCode
     * @throws UserException
     * @throws Exception
     */
    public void createRawArticle(
            AccSubVoucherSchema iAccSubVoucherSchema, String iItemCode)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            createRawArticle(dbpool, iAccSubVoucherSchema, iItemCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }


  //根据科目信息和原始凭证信息生成凭证子表对应的专项信息
  public void createRawArticle(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode)
                               throws UserException,Exception
  {
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
    // 业务员信息表
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer    dbPrpDcustomer    = new DBPrpDcustomer();
    //定义时间(格式yyyy-MM-dd)
    Date today = new Date();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    String time = f.format(today);


    //item_article[i]
    //item_article[0]->科目代码
    //item_article[1]->关联表1
    //item_article[2]->关联表2
    //item_article[3]->关联表3
    //item_article[4]->关联表4
    String         arrItemArticle[]      = null;
    String         strWherePart      = "";
    String         articleCode1       = "";
    String         articleCode2       = "";

    String         strCenterCode      =  iAccSubVoucherSchema.getCenterCode();

    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();

		if(iAccSubVoucherSchema.getDirectionIdx()!=null&&!iAccSubVoucherSchema.getDirectionIdx().equals("")&&!iAccSubVoucherSchema.getDirectionIdx().equals("00")){
	    	arrItemArticle[0]+="/"+iAccSubVoucherSchema.getDirectionIdx();
	    }

    strWherePart=" AccBookType='"+iAccSubVoucherSchema.getAccBookType()
    				+"'"
					+" AND AccBookCode='"+iAccSubVoucherSchema.getAccBookCode()+"'"
					+" AND CenterCode='"+iAccSubVoucherSchema.getCenterCode()+"' "
					+" AND DirectionIdx='"+arrItemArticle[0]+"'"
					+" AND ValidStatus='1'";

    blAccItemArticle.query(dbpool,strWherePart);

    AccountLogger.printData(" 根据科目信息和原始凭证信息生成凭证子表对应的专项信息 ==SELECT * FROM AccItemArticle WHERE "+strWherePart);

    for(int i=0;i<blAccItemArticle.getSize();i++)
    {
      articleCode2 = "";

      articleCode1 = blAccItemArticle.getArr(i).getArticleCode();

      if(articleCode1.substring(0,2).equals("XJ"))          //现金流量 XJ
      {
        articleCode2 = dbAccItemDesc.getArticleCode(dbpool,iAccSubVoucherSchema.getAccBookType(),
                                               iAccSubVoucherSchema.getAccBookCode(),
                      					               "99999999",iItemCode,"CashArticle");
        if(("XJ0202".equals(articleCode2))
                &&(Double.parseDouble(Str.chgStrZero(iAccSubVoucherSchema.getCreditDest())) < 0.00) )
        {
            articleCode2 = "XJ0102";
        }
        if(articleCode2.equals("XJ0702") && !iAccSubVoucherSchema.getDebitDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0701";
         }
         if(articleCode2.equals("XJ0701") && !iAccSubVoucherSchema.getCreditDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0702";
         }
         if(articleCode2.equals("XJ0802") && !iAccSubVoucherSchema.getDebitDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0801";
         }
         if(articleCode2.equals("XJ0801") && !iAccSubVoucherSchema.getCreditDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0802";
         }   
      }
      else if(articleCode1.substring(0,2).equals("CC"))     //成本中心 CC
      {
        articleCode2 = "CC"+iAccSubVoucherSchema.getF09();
      }
      else if(articleCode1.substring(0,2).equals("JG"))     //机构 JG
      {
        articleCode2 = "JG"+iAccSubVoucherSchema.getF30();
      }
      else if(articleCode1.substring(0,2).equals("BM"))     //部门 BM per F28
      {
    	String    strComCode = iAccSubVoucherSchema.getF28();
    	if(strComCode != null && strComCode.length()>7){//机构代码长度大于7时按机构生成部门专项
    		articleCode2 = "BM"+strComCode;
    		if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,articleCode2) == 100)
            {
                dbPrpDcompany.getInfo(dbpool,strComCode);
                dbAccCenterArticle.setCenterCode(strCenterCode);
                dbAccCenterArticle.setArticleCode(articleCode2);
                dbAccCenterArticle.setArticleName(dbPrpDcompany.getComCName());
                dbAccCenterArticle.setFlowDirection("0");
                dbAccCenterArticle.setEndFlag("2");
                dbAccCenterArticle.setValidStatus("1");
                dbAccCenterArticle.setAdjustFlag("1");
                dbAccCenterArticle.setStartDate(time);

    			dbAccCenterArticle.insert(dbpool);
            }
    	}else
    		articleCode2 = "BM";
      }else if(articleCode1.substring(0,2).equals("YW")) //业务员
       {
    	  String strUserCode = iAccSubVoucherSchema.getF27();
    	// 查询用户信息表
		  dbPrpDuser.getInfo(dbpool, strUserCode);
		  articleCode2 = dbPrpDuser.getArticleCode();

		  if (articleCode2 == null || articleCode2.equals("")) {
            String strArticleCode = "YW" + strUserCode;
            dbPrpDuser.setArticleCode(strArticleCode);
		    dbPrpDuser.update(dbpool);

		    articleCode2 = dbPrpDuser.getArticleCode();

            if( dbAccCenterArticle.getInfo(dbpool,
                                           strCenterCode,
                                           strArticleCode) == 100 ) {

                dbAccCenterArticle.setCenterCode(strCenterCode);
                dbAccCenterArticle.setArticleCode(strArticleCode);
                dbAccCenterArticle.setArticleName(dbPrpDuser.getUserName());
                dbAccCenterArticle.setFlowDirection("0");
                dbAccCenterArticle.setEndFlag("2");
                dbAccCenterArticle.setValidStatus("1");
                dbAccCenterArticle.setAdjustFlag("1");
                dbAccCenterArticle.setStartDate(time);

                dbAccCenterArticle.insert(dbpool);
            }
          }
        }else if(articleCode1.substring(0,2).equals("BH")) //客户
        {
        	//查询客户信息表
        	dbPrpDcustomer.getInfo(dbpool,iAccSubVoucherSchema.getF11());
        	articleCode2 = dbPrpDcustomer.getArticleCode();
        }
      else if(articleCode1.substring(0,2).equals("XZ"))     //险种 XZ
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF05();
      }
      else if(articleCode1.substring(0,2).equals("WL"))     //物流 wl per f22
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF22();
      }
      else if(articleCode1.substring(0,2).equals("FB"))     //名称 FB per F22
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF22();
      }
      else if(articleCode1.substring(0,2).equals("FR"))     //名称 FR per F21
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF21();
      }      
      else if(articleCode1.substring(0,2).equals("ZC"))     //名称 ZC per F12
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF12();
      }
      else if(articleCode1.substring(0,2).equals("LY"))     //名称 LY per F16
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF16();
      }
      else if(articleCode1.substring(0,2).equals("FY"))     //名称 FY per F18
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF18();
      }
      else if(articleCode1.substring(0,2).equals("XT"))     //名称 XT per F23
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF23();
      }
      else if(articleCode1.substring(0,2).equals("GT"))     //名称 GT per F24
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF24();
      } 

      if(articleCode2!=null && !articleCode2.trim().equals(""))
      {
        arrItemArticle[i+1] = articleCode2;
      }
      else
      {
        arrItemArticle[i+1] = articleCode1;
      }
    }
    setItemArticle(arrItemArticle);
  }
  
  //根据科目信息和原始凭证信息生成凭证子表对应的专项信息
  //现金流量取F15，成本中心取F09
  public void createRawArticleByAutoTaxBank(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode)
                               throws UserException,Exception
  {
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
    // 业务员信息表
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer    dbPrpDcustomer    = new DBPrpDcustomer();
    //定义时间(格式yyyy-MM-dd)
    Date today = new Date();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    String time = f.format(today);


    //item_article[i]
    //item_article[0]->科目代码
    //item_article[1]->关联表1
    //item_article[2]->关联表2
    //item_article[3]->关联表3
    //item_article[4]->关联表4
    String         arrItemArticle[]      = null;
    String         strWherePart      = "";
    String         articleCode1       = "";
    String         articleCode2       = "";

    String         strCenterCode      =  iAccSubVoucherSchema.getCenterCode();

    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();

		if(iAccSubVoucherSchema.getDirectionIdx()!=null&&!iAccSubVoucherSchema.getDirectionIdx().equals("")&&!iAccSubVoucherSchema.getDirectionIdx().equals("00")){
	    	arrItemArticle[0]+="/"+iAccSubVoucherSchema.getDirectionIdx();
	    }

    strWherePart=" AccBookType='"+iAccSubVoucherSchema.getAccBookType()
    				+"'"
					+" AND AccBookCode='"+iAccSubVoucherSchema.getAccBookCode()+"'"
					+" AND CenterCode='"+iAccSubVoucherSchema.getCenterCode()+"' "
					+" AND DirectionIdx='"+arrItemArticle[0]+"'"
					+" AND ValidStatus='1'";

    blAccItemArticle.query(dbpool,strWherePart);

    AccountLogger.printData(" 根据科目信息和原始凭证信息生成凭证子表对应的专项信息 ==SELECT * FROM AccItemArticle WHERE "+strWherePart);

    for(int i=0;i<blAccItemArticle.getSize();i++)
    {
      articleCode2 = "";

      articleCode1 = blAccItemArticle.getArr(i).getArticleCode();

      if(articleCode1.substring(0,2).equals("XJ"))          //现金流量 XJ
      {
    	  articleCode2 = "XJ"+iAccSubVoucherSchema.getF15();
      }
      else if(articleCode1.substring(0,2).equals("CC"))     //成本中心 CC
      {
        articleCode2 = "CC"+iAccSubVoucherSchema.getF09();
      }

      if(articleCode2!=null && !articleCode2.trim().equals(""))
      {
        arrItemArticle[i+1] = articleCode2;
      }
      else
      {
        arrItemArticle[i+1] = articleCode1;
      }
    }
    setItemArticle(arrItemArticle);
  }

  public String[] getItemArticle(int index) throws Exception{
    String   arrItemArticle[]     = new String[5];

    try {
      arrItemArticle = (String[])itemArticleVector.get(index);
    }catch (Exception e) {
      throw e;
    }

    return arrItemArticle;
  }

  public void setItemArticle(String []iArrItemArticle) throws Exception{
    try {
      itemArticleVector.add(iArrItemArticle);
    } catch (Exception e) {
      throw e;
    }
  }

  public void setItemArticle(String iArrItemArticle[],int index) throws Exception{
    try {
      itemArticleVector.setElementAt(iArrItemArticle,index);
    } catch (Exception e) {
      throw e;
    }
  }

  public void removeItemArticle(int index) throws Exception{
    try {
      itemArticleVector.remove(index);
    } catch (Exception e) {
      throw e;
    }
  }

  //比较两条专项信息
  //返回值  true->一致   false->不一致
  private boolean diffItemArticle(int index1, int index2) throws Exception{
    String   arrItemArticle1[]     = new String[5];
    String   arrItemArticle2[]     = new String[5];
    boolean  blnReturn = true;

    try {
      arrItemArticle1 = getItemArticle(index1);
      arrItemArticle2 = getItemArticle(index2);

      for(int i=1;i < arrItemArticle1.length && arrItemArticle1[i] != null && arrItemArticle2[i] != null;i++){
        if(!arrItemArticle1[i].equals(arrItemArticle2[i])){
          blnReturn = false;
          break;
        }
      }
    }catch (Exception e) {
      throw e;
    }

    return blnReturn;
  }


  //专项总描述(所有的Item与Acticle)
  public BLAccVoucherArticle genVoucherArticle() throws Exception{
    String strDirectionOther = "";
    String setF="";
    BLAccArticleBalanceAll blAccArticleBalanceAll=new BLAccArticleBalanceAll();
    BLAccVoucherArticle    blAccVoucherArticle = new BLAccVoucherArticle();
    AccVoucherArticleSchema articleSchema=null;

    //先对科目和关联表部分进行整理
    //strDirectionOther操作
    for(int i=0;i<getSize();i++)
    {
      strDirectionOther = "";
      for(int j=1;j < getItemArticle(i).length && getItemArticle(i)[j]!=null && !getItemArticle(i)[j].equals("");j++)
      {
        strDirectionOther += getItemArticle(i)[j]+"/";
      }
      StringTokenizer strArticleCodeBuf = new StringTokenizer(strDirectionOther,"/");
      while(strArticleCodeBuf.hasMoreTokens())
      {
        setF="";
        String iArticleCode=strArticleCodeBuf.nextToken();
        //根据中心关联表，ToIndex找到对应中心关联表代码
        setF=blAccArticleBalanceAll.getFByArticle(iArticleCode.substring(0,2));
        if(setF.equals("f01")||setF.equals("F01")){

          getArr(i).setF01(iArticleCode);
        }else if(setF.equals("f02")||setF.equals("F02")){

          getArr(i).setF02(iArticleCode);
        }else if(setF.equals("f03")||setF.equals("F03")){

          getArr(i).setF03(iArticleCode);
        }else if(setF.equals("f04")||setF.equals("F04")){

          getArr(i).setF04(iArticleCode);
        }else if(setF.equals("f05")||setF.equals("F05")){

          getArr(i).setF05(iArticleCode);
        }else if(setF.equals("f06")||setF.equals("F06")){

          getArr(i).setF06(iArticleCode);
        }else if(setF.equals("f07")||setF.equals("F07")){

          getArr(i).setF07(iArticleCode);
        }else if(setF.equals("f08")||setF.equals("F08")){

          getArr(i).setF08(iArticleCode);
        }else if(setF.equals("f09")||setF.equals("F09")){

          getArr(i).setF09(iArticleCode);
        }else if(setF.equals("f10")||setF.equals("F10")){

          getArr(i).setF10(iArticleCode);
        }else if(setF.equals("f11")||setF.equals("F11")){

          getArr(i).setF11(iArticleCode);
        }else if(setF.equals("f12")||setF.equals("F12")){

         getArr(i).setF12(iArticleCode);
        }else if(setF.equals("f13")||setF.equals("F13")){

          getArr(i).setF13(iArticleCode);
        }else if(setF.equals("f14")||setF.equals("F14")){

         getArr(i).setF14(iArticleCode);
        }else if(setF.equals("f15")||setF.equals("F15")){

          getArr(i).setF15(iArticleCode);
        }else if(setF.equals("f16")||setF.equals("F16")){

          getArr(i).setF16(iArticleCode);
        }else if(setF.equals("f17")||setF.equals("F17")){

          getArr(i).setF17(iArticleCode);
        }else if(setF.equals("f18")||setF.equals("F18")){

          getArr(i).setF18(iArticleCode);
        }else if(setF.equals("f19")||setF.equals("F19")){

          getArr(i).setF19(iArticleCode);
        }else if(setF.equals("f20")||setF.equals("F20")){

          getArr(i).setF20(iArticleCode);
        }else if(setF.equals("f21")||setF.equals("F21")){

          getArr(i).setF21(iArticleCode);
        }if(setF.equals("f22")||setF.equals("F22")){

          getArr(i).setF22(iArticleCode);
        }if(setF.equals("f23")||setF.equals("F23")){

          getArr(i).setF23(iArticleCode);
        }if(setF.equals("f24")||setF.equals("F24")){

          getArr(i).setF24(iArticleCode);
        }if(setF.equals("f25")||setF.equals("F25")){

            getArr(i).setF25(iArticleCode);
          }if(setF.equals("f26")||setF.equals("F26")){

              getArr(i).setF26(iArticleCode);
            }if(setF.equals("f27")||setF.equals("F27")){

              getArr(i).setF27(iArticleCode);
            }if(setF.equals("f28")||setF.equals("F28")){

              getArr(i).setF28(iArticleCode);
            }if(setF.equals("f29")||setF.equals("F29")){

              getArr(i).setF29(iArticleCode);
            }if(setF.equals("f30")||setF.equals("F30")){

                getArr(i).setF30(iArticleCode);
            }
        
      }
      getArr(i).setDirectionOther(strDirectionOther);
    }

    return blAccVoucherArticle;
  }

  //根据比对标志判断科目是否参与比对
  //第1位对应1001，第2位对应1002，第3位对应其他科目
  private boolean isCompItem(String iCompFlag,String iItemCode) throws Exception{
    boolean blnReturn=false;

    try{
      if(iCompFlag.substring(0,1).equals("1") && iItemCode.equals("1001"))
      {
        blnReturn=true;
      }
      if(iCompFlag.substring(1,2).equals("1") && iItemCode.equals("1002"))
      {
        blnReturn=true;
      }
      if(iCompFlag.substring(2,3).equals("1")
         && !iItemCode.equals("1001") && !iItemCode.equals("1002"))
      {
        blnReturn=true;
      }
      return blnReturn;
    }catch(Exception e){
      throw e;
    }
  }


  public void queryWithMain(
                         String iWherePart
                         ) throws UserException,Exception{
    String strSQL = "";

    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

    try{
      initArr();

      strSQL = "SELECT A.* FROM AccSubVoucher A,AccMainVoucher B WHERE A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND "+iWherePart;
      schemas = dbAccSubVoucher.findByConditions(strSQL);
    }catch(Exception e){
      throw e;
    }
  }

  public void querySumWithMain(
                         String iWherePart
                         ) throws UserException,Exception{
    String strSQL = "";
    AccSubVoucherSchema schema = null;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try{
      querySumWithMain(dbpool,iWherePart);
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }
  }
    
    /**
     * 按「核算项目、借贷方向、币别、F26」分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumWithMain (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND " + iWherePart
					 + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * 按「核算项目、借贷方向、对方方向、币别、F26」分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumArticleWithMain (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,A.F26,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND A.DIRECTIONOTHER IS NOT NULL "
					 + "AND B.VoucherFlag < 4 "
					 + "AND " + iWherePart
					 + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,A.F26";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setDirectionOther(tResultSet.getString("DirectionOther"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * 按 核算项目、借贷方向、对方方向、币别及 F01~F30 分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumWithMainByArticle (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,"
            		 + "A.F01,A.F02,A.F03,A.F04,A.F05,A.F06,A.F07,A.F08,A.F09,A.F10,"
            		 + "A.F11,A.F12,A.F13,A.F14,A.F15,A.F16,A.F17,A.F18,A.F19,A.F20,"
            		 + "A.F21,A.F22,A.F23,A.F24,A.F25,A.F26,A.F27,A.F28,A.F29,A.F30,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND " + iWherePart
                     + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,"
					 + "A.F01,A.F02,A.F03,A.F04,A.F05,A.F06,A.F07,A.F08,A.F09,A.F10,"
					 + "A.F11,A.F12,A.F13,A.F14,A.F15,A.F16,A.F17,A.F18,A.F19,A.F20,"
					 + "A.F21,A.F22,A.F23,A.F24,A.F25,A.F26,A.F27,A.F28,A.F29,A.F30";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setDirectionOther(tResultSet.getString("DirectionOther"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF01(tResultSet.getString("F01"));
                schema.setF02(tResultSet.getString("F02"));
                schema.setF03(tResultSet.getString("F03"));
                schema.setF04(tResultSet.getString("F04"));
                schema.setF05(tResultSet.getString("F05"));
                schema.setF06(tResultSet.getString("F06"));
                schema.setF07(tResultSet.getString("F07"));
                schema.setF08(tResultSet.getString("F08"));
                schema.setF09(tResultSet.getString("F09"));
                schema.setF10(tResultSet.getString("F10"));
                schema.setF11(tResultSet.getString("F11"));
                schema.setF12(tResultSet.getString("F12"));
                schema.setF13(tResultSet.getString("F13"));
                schema.setF14(tResultSet.getString("F14"));
                schema.setF15(tResultSet.getString("F15"));
                schema.setF16(tResultSet.getString("F16"));
                schema.setF17(tResultSet.getString("F17"));
                schema.setF18(tResultSet.getString("F18"));
                schema.setF19(tResultSet.getString("F19"));
                schema.setF20(tResultSet.getString("F20"));
                schema.setF21(tResultSet.getString("F21"));
                schema.setF22(tResultSet.getString("F22"));
                schema.setF23(tResultSet.getString("F23"));
                schema.setF24(tResultSet.getString("F24"));
                schema.setF25(tResultSet.getString("F25"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setF27(tResultSet.getString("F27"));
                schema.setF28(tResultSet.getString("F28"));
                schema.setF29(tResultSet.getString("F29"));
                schema.setF30(tResultSet.getString("F30"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    /**
     * 查询明细账（当前表与历史表合并）
     * @param Balance 为 -0.001 时累加辅助核算项目的余额
     */
    public void querySubVoucher(String iWherePart,
                                int iLimitCount,
                                String centerCode,
                                double Balance,
                                String Currency,
                                String iwDcode,
                                int pageNum) throws
            UserException, Exception {
    	StringBuffer sbMainSqlString= new StringBuffer();
    	StringBuffer sbHisSqlString= new StringBuffer();
    	String hisWherePart=iWherePart;
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	 
    	this.initArr();
        sbMainSqlString.append("Select * from (");
        sbMainSqlString.append("SELECT AccMainVoucher.voucherDate AS F12,sh.CenterCode,sh.AccBookCode,"
        		+ "sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,"
        		+ "sh.F01,sh.F02,sh.F03,sh.F04,sh.F05,sh.F06,sh.F07,sh.F08,sh.F09,"
        		+ "sh.F10,sh.F11,sh.F14,sh.F13,sh.F15,sh.F16,sh.F17,sh.F18,sh.F19,"
        		+ "sh.F20,sh.F21,sh.F22,sh.F23,sh.F24,sh.F25,sh.F26,sh.F27,sh.F28,sh.F29,"
        		+ "sh.F30,sh.DirectionIdx,sh.DirectionOther,sh.Remark,sh.CheckNo,sh.Currency,"
        		+ "sh.Exchangerate,sh.DebitSource,sh.CreditSource,");
        sbMainSqlString.append("sh.DebitDest,sh.CreditDest,sh.voucherDate AS VoucherDate,"
        		+ "AccMainVoucher.Flag From AccMainVoucher ,AccSubVoucher sh "
        		+ "Where AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode "
        		+ "And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth "
        		+ "And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4'");
        sbMainSqlString.append(iWherePart);
 
        sbHisSqlString.append(
        		"SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
        				+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,"
        				+ "F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,"
        				+ "CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
        				+ "voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere="";
        if(pageNum>0||Balance==-0.001){
        	if(pageNum<=0)
        		pageNum=1;
        	smartWhere=getSmartWhere(iWherePart,pageNum);
        	sbMainSqlString.append(smartWhere);
        	hisWherePart+=smartWhere;
        }
        // 按辅助核算查询时，从条件中取出科目与辅助项目编码，累加其余额
        if(Balance==-0.001){
        	int sindex=smartWhere.indexOf("'");
        	String strItemCode=smartWhere.substring(sindex+1, smartWhere.indexOf("'",sindex+1));
        	int dindex=smartWhere.indexOf("%");
        	String strArticleCode=smartWhere.substring(dindex+1, smartWhere.indexOf("'",dindex+1));
        	strArticleCode=strArticleCode.replaceAll("%", "");
        	BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
    		blAccArticleBalanceAll.querySum(centerCode, iwDcode, strItemCode, strArticleCode, Currency, "1");
    		for(int i=0;i<blAccArticleBalanceAll.getSize();i++){
    			Balance+=Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
    		}
        }
        hisWherePart=hisWherePart.replaceAll("DirectionOther", "DirecitonOther");//历史表中该字段名为 DirecitonOther
        sbHisSqlString.append(hisWherePart);
        sbMainSqlString.append(" union all ");
        sbMainSqlString.append(sbHisSqlString);
        sbMainSqlString.append( " ) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbMainSqlString.toString(), Balance,Currency) ;
    }


    /**
     * 查询核算项目明细帐
     * @param iWherePart String
     * @param iLimitCount int
     * @param Currency String
     * @throws UserException
     * @throws Exception
     */
    public void querySubVoucher(String iWherePart, int iLimitCount
    					,String Currency) throws
            UserException, Exception {
    	StringBuffer sbSql = new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	double Balance=0.0f;
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	sbSql.append("Select * from ((");
    	sbSql.append("SELECT sh.CenterCode,sh.AccBookCode,sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,"
    			+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
    			+ "F23,F24,F25,F26,F27,F28,F29,F30,sh.DirectionIdx, sh.DirectionOther,sh.Remark,sh.CheckNo,"
    			+ "sh.Currency,sh.Exchangerate,sh.DebitSource,sh.CreditSource,sh.DebitDest,sh.CreditDest,"
    			+ "sh.VoucherDate as VoucherDate,sh.Flag From AccSubVoucher sh,AccMainVoucher Where 1=1 ");
        
    	sbSql.append(" AND AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4'");
        sbSql.append(iWherePart);
        sbSql.append(")union all(");
        
        sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,"
        		+ "F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,"
        		+ "DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,"
        		+ "Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
        		+ "VoucherDate as VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
        iWherePart=iWherePart.replace("sh.", "");
        sbSql.append(iWherePart);
        sbSql.append( " )) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency) ;
 }   
    /**
     * 查询核算项目明细帐（仅历史表）
     * @param iWherePart String
     * @param iLimitCount int
     * @param Currency String
     * @throws UserException
     * @throws Exception
     */
    public void querySubVoucherCount(String iWherePart, int iLimitCount
    								, String Currency) throws
            UserException, Exception {
    	StringBuffer sbSql = new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	double Balance = 0.0;
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
    			+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
    			+ "F23,F24,F25,F26,F27,F28,F29,F30,"
    			+ "DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,"
    			+ "Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
    			+ "VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
        iWherePart=iWherePart.replace("sh.", "");
        sbSql.append(iWherePart);
        sbSql.append( " Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency) ;
    }
    /**
     * 查询明细账（仅历史表）
     * @param Balance 为 -0.001 时累加辅助核算项目的余额
     */
    public void querySubVoucherCount(String iWherePart,
                                int iLimitCount,
                                String centerCode,
                                double Balance,
                                String Currency,
                                String iwDcode,
                                int pageNum) throws
            UserException, Exception {
    	StringBuffer sbHisSqlString= new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	 
    	this.initArr();
        sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
                				+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
                				+ "F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,"
                				+ "Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,"
                				+ "CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere="";
        if(pageNum>0||Balance==-0.001){
        	if(pageNum<=0)
        		pageNum=1;
        	smartWhere=getSmartWhere(iWherePart,pageNum);
        	iWherePart+=smartWhere;
        }
        // 按辅助核算查询时，从条件中取出科目与辅助项目编码，累加其余额
        if(Balance==-0.001){
        	int sindex=smartWhere.indexOf("'");
        	String strItemCode=smartWhere.substring(sindex+1, smartWhere.indexOf("'",sindex+1));
        	int dindex=smartWhere.indexOf("%");
        	String strArticleCode=smartWhere.substring(dindex+1, smartWhere.indexOf("'",dindex+1));
        	strArticleCode=strArticleCode.replaceAll("%", "");
        	BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
    		blAccArticleBalanceAll.querySumCount(centerCode, iwDcode, strItemCode, strArticleCode, Currency, "1");
    		for(int i=0;i<blAccArticleBalanceAll.getSize();i++){
    			Balance+=Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
    		}
        }
        iWherePart=iWherePart.replaceAll("DirectionOther", "DirecitonOther");//历史表中该字段名为 DirecitonOther

        sbHisSqlString.append(iWherePart);
        sbHisSqlString.append( " Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance,Currency) ;
    }  
     
        
    /**
     * <p>Description: queries history sub vouchers; vouchers flagged '8A' are summed into one row</p>
     */
    public void querySubVoucherCountJJ(String iWherePart,int iLimitCount,String Currency) throws UserException,Exception
    {
    StringBuffer sbSql = new StringBuffer();
    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    double Balance=0;
    
    if(iLimitCount > 0 && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
    }

    sbSql.append("SELECT a.CenterCode,a.AccBookCode,a.AccBookType,a.VoucherNo,a.YearMonth,a.SuffixNo,a.ItemCode,a.F01,a.F02,a.F03,a.F04,a.F05,a.F06,a.F07,a.F08,a.F09,a.F10,a.F11,a.F12,a.F14,a.F13,a.F15,a.F16,a.F17,a.F18,a.F19,a.F20,a.F21,a.F22,a.F23,a.F24,a.F25,a.F26,a.F27,a.F28,a.F29,a.F30,a.DirectionIdx,a.DirectionOther,a.Remark,a.CheckNo,a.Currency,a.Exchangerate,a.DebitSource,a.CreditSource,a.DebitDest,a.CreditDest,a.VoucherDate, a.Flag From ( ");
    sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
    iWherePart=iWherePart.replace("sh.","");
    //vouchers not flagged '8A' keep their detail rows
    sbSql.append(iWherePart + " And not  Exists (Select 1 From accmainvoucherhis accm Where accm.centercode=Accsubvoucherhis.centercode And accm.voucherno=Accsubvoucherhis.voucherno And accm.flag='8A') ");
    
    //vouchers flagged '8A' are summed into a single row
    sbSql.append(" union all ");
    sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,1 as SuffixNo,ItemCode,F01,'' as F02,F03,'' as F04,'' as F05,'' as F06,F07,F08,F09,F10,F11,'' as F12,F14,F13,F15,F16,F17,'FY02' as F18,F19,F20,F21,F22,F23,F24,F25,'' as F26,F27,'' as F28,F29,F30,DirectionIdx,'' as DirectionOther,Remark,CheckNo,Currency,Exchangerate,sum(DebitSource) as  DebitSource,sum(CreditSource) as CreditSource,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
		iWherePart=iWherePart.replace("sh.","");
		sbSql.append(iWherePart + " And  Exists (Select 1 From accmainvoucherhis accm Where accm.centercode=Accsubvoucherhis.centercode And accm.voucherno=Accsubvoucherhis.voucherno And accm.flag='8A') ");
		sbSql.append(" group by CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,ItemCode,F01,F03,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,'FY02',F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,Remark,CheckNo,Currency,Exchangerate,VoucherDate");
    sbSql.append(" ) a  Order by a.YearMonth,a.ItemCode,a.VoucherDate,a.VoucherNo ");
    System.out.println("----\u4e0d\u5305\u542b\u672a\u8bb0\u8d26\u51ed\u8bc1-------sbSql-------------" + sbSql);
    
    schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance, Currency);
   }    
    
    
   /**
    * <p>Description: queries one page of history sub vouchers; a Balance of -0.001 means the opening balance is looked up</p>
    */
    public void querySubVoucherCountNew(String iWherePart,int iLimitCount,String centerCode,double Balance,String Currency,String iwDcode,int pageNum) throws UserException,Exception
    {
      StringBuffer sbHisSqlString = new StringBuffer();
      DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
      if( iLimitCount > 0 && dbAccSubVoucher.getCount( iWherePart ) > iLimitCount )
      {
        throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
      }

      initArr();
      sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
      String smartWhere = "";
      if(pageNum > 0 || Balance == -0.001)
      {
          if (pageNum <= 0)
          {
              pageNum = 1;
          }
          smartWhere=getSmartWhereNew(iWherePart,pageNum);
          iWherePart=iWherePart+smartWhere;
      }
      if(Balance == -0.001)
      {
          //item and article codes are taken from the quoted values of the page condition
          int sindex = smartWhere.indexOf("'");
          String strItemCode = smartWhere.substring(sindex + 1,smartWhere.indexOf("'",sindex + 1));
          int dindex = smartWhere.indexOf("%");
          String strArticleCode = smartWhere.substring(dindex + 1,smartWhere.indexOf("'",dindex + 1));
          strArticleCode = strArticleCode.replaceAll("%","");
          
          BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
          blAccArticleBalanceAll.querySumCount(centerCode,iwDcode,strItemCode,strArticleCode,Currency,"1");

        for (int i = 0; i < blAccArticleBalanceAll.getSize(); i++)
        {
            Balance += Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
        }
      }
      //the history table spells the column DirecitonOther
      iWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
      sbHisSqlString.append(iWherePart);
      sbHisSqlString.append(" Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
      schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance, Currency);
    }

    public void querySubVoucherCountModify(String iWherePart,int iLimitCount,String centerCode,double Balance,String Currency,String iwDcode,int pageNum,String itemWherePart) throws UserException,Exception
    {
        StringBuffer sbHisSqlString = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        if( iLimitCount > 0 && dbAccSubVoucher.getCount( iWherePart ) > iLimitCount )
        {
            throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
        }

        initArr();
        sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere = "";
        if(pageNum > 0 || Balance == -0.001)
        {
            if (pageNum <= 0)
            {
                pageNum = 1;
            }
            smartWhere=getSmartWhere(iWherePart,pageNum);
            iWherePart=iWherePart+smartWhere;
        }
        if(Balance == -0.001)
        {
            int sindex = smartWhere.indexOf("'");
            String strItemCode = smartWhere.substring(sindex + 1,smartWhere.indexOf("'",sindex + 1));
            int dindex = smartWhere.indexOf("%");
            String strArticleCode = smartWhere.substring(dindex + 1,smartWhere.indexOf("'",dindex + 1));
            strArticleCode = strArticleCode.replaceAll("%","");

            BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
            blAccArticleBalanceAll.querySumCountModify(centerCode,iwDcode,strItemCode,strArticleCode,Currency,"1",itemWherePart);

            for (int i = 0; i < blAccArticleBalanceAll.getSize(); i++)
            {
                Balance += Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
            }
        }
        iWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
        sbHisSqlString.append(iWherePart);
        sbHisSqlString.append(" Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance, Currency);
    }
    //computes pageSize and fills smartWhereVector
    public int getPageNum(String iWherePart) throws UserException,Exception
    {
        if(pageSize != -1)
        {
            return pageSize;
        }
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        StringBuffer sbSqlStatement = new StringBuffer();
        sbSqlStatement.append("Select * from (");
        sbSqlStatement.append("Select ItemCode,DirectionOther From AccSubVoucher sh,AccMainVoucher Where AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo ");
        sbSqlStatement.append(iWherePart);
        sbSqlStatement.append(" and AccMainVoucher.VoucherFlag!='4'");
        sbSqlStatement.append(" union all ");
        sbSqlStatement.append("Select  ItemCode,DirecitonOther as DirectionOther  From AccSubVoucherHis sh where 1=1 ");

        String sWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");

        sbSqlStatement.append(sWherePart);
        sbSqlStatement.append(") T Order by ItemCode,DirectionOther");
        smartWhereVector=dbAccSubVoucher.getAllSmartWhere(sbSqlStatement.toString());
        Iterator it = smartWhereVector.values().iterator();
        pageSize=0;
        while(it.hasNext())
        {
            Vector ver = (Vector)it.next();
            pageSize+=ver.size();
        }
        return pageSize;
    }

    //computes pageSize and fills smartWhereVector from the history table only
    public int getPageNumCount(String iWherePart,String iF1) throws UserException,Exception
    {
        if("".equals(iF1))
        {
        	iF1 = "DirecitonOther";
        }
        
        if(pageSize != -1)
        {
            return pageSize;
        }
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        StringBuffer sbSqlStatement = new StringBuffer();
        sbSqlStatement.append("Select  ItemCode," + iF1 + " as DirectionOther  From AccSubVoucherHis sh where 1=1 ");
        String sWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
        sbSqlStatement.append(sWherePart);
        sbSqlStatement.append(" Order by ItemCode," + iF1);
        smartWhereVector=dbAccSubVoucher.getAllSmartWhere(sbSqlStatement.toString());
        Iterator it = smartWhereVector.values().iterator();
        pageSize=0;
        while(it.hasNext())
        {
            Vector ver = (Vector)it.next();
            pageSize+=ver.size();
        }
        return pageSize;
    }

    //builds the ItemCode and DirectionOther condition of the given page
    public String getSmartWhere(String iWherePart,int pageNum) throws UserException,Exception
    {
        String smartWhere = "";
        if(smartWhereVector.size()==0)
        {
            getPageNum(iWherePart);
        }
        Iterator swIt=smartWhereVector.keySet().iterator();
        while(swIt.hasNext())
        {
            String skey = (String) swIt.next();
            Vector ver = (Vector)smartWhereVector.get(skey);
            if (pageNum <= ver.size())
            {
                String sValue = (String)ver.get(pageNum-1);
                smartWhere = smartWhere+" and ItemCode='" + skey + "'";
                smartWhere = smartWhere+" and DirectionOther like '%" + sValue + "%' ";
                break;
            }
            else
            {
                pageNum -= ver.size();
            }
        }
        return smartWhere;
    }

    //builds the ItemCode condition of the given page
    public String getSmartWhereNew(String iWherePart,int pageNum) throws UserException,Exception
    {
        String smartWhere = "";
        if(smartWhereVector.size()==0)
        {
        	
            getPageNum(iWherePart);
        }
        Iterator swIt=smartWhereVector.keySet().iterator();
        while(swIt.hasNext())
        {
            String skey = (String) swIt.next();
            Vector ver = (Vector)smartWhereVector.get(skey);
            if (pageNum <= ver.size())
            {
                String sValue = (String)ver.get(pageNum-1);
                smartWhere = smartWhere + " and ItemCode='" + skey + "'";
                break;
            }
            else
            {
                pageNum -= ver.size();
            }

        }
        return smartWhere;
    }
    

    /**
     * <p>Description: sums debit and credit per article, limited by QUERY_LIMIT_COUNT</p>
     */
    public void querySumArticle(String iWherePart) throws UserException,Exception
    {
        querySumArticle(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    /**
     * <p>Description: sums debit and credit per article</p>
     */
    public void querySumArticle(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSQL = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if(iLimitCount > 0 && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccSubVoucher.query");
        }
        initArr();
        strSQL=" SELECT ItemCode,DirectionIdx,DirectionOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "+ iWherePart;
        schemas = dbAccSubVoucher.findSumArticle(strSQL);
    }

    /**
     * 批量自动生成 CenterCode-机构,年月,记帐类型,账套代码,科目代码
     * @throws Exception
     */
    public void autoCreate(String iAccBookType,
                           String iAccBookCode,
                           String iCenterCode,
                           String iBranchCode,
                           String iYearMonth,
                           String iDebitItemCode,
                           String iCreditItemCode) throws UserException,
            Exception {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle(); //获取核算
        AccSubVoucherSchema schema = null;
        Vector schemasTemp = new Vector(); //科目的初始数据
        String strSQL = "";
        String strSQL2 = "";
        String strWherePart = "";
        int intFlag = 0;
        String itemCode = "";
        String strOrderPart = "";
        String strOrderPart2 = "";
        double dblRate = 0;
        double dblSum4421 = 0;
        double dblSum4101 = 0;

        try {
            strSQL = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL " +
                     " AND CenterCode='" + iCenterCode + "'" + " AND YearMonth='" +
                     iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                     "' AND AccBookCode='" + iAccBookCode + "'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL " +
                      " AND CenterCode='" + iCenterCode + "'" + " AND YearMonth='" +
                      iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode + "'";
            updateBySQL(strSQL);
            updateBySQL(strSQL2);

            strSQL =
                    "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest,A.ItemCode,A.F01,B.ArticleCode AS DirectionOther," +
                    " A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A,AccVoucherArticle B" +
                    " WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType" +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth" +
                    " AND A.VoucherNo=B.VoucherNo AND A.SuffixNo=B.SuffixNo" +
                    " AND A.CenterCode='" + iCenterCode + "'" +
                    " AND A.YearMonth='" + iYearMonth + "'" +
                    " AND A.AccBookType='" + iAccBookType + "'" +
                    " AND A.AccBookCode='" + iAccBookCode + "'" +
                    " AND A.F26 LIKE '" + iBranchCode + "%'"; //初始数据取凭证
            strOrderPart =
                    " GROUP BY A.ItemCode,A.F01,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ORDER BY A.ItemCode,A.F01,B.ArticleCode";

            strSQL2 =
                    "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest,A.ItemCode,A.F01," +
                    " A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A " +
                    " WHERE A.CenterCode='" + iCenterCode + "'" +
                    " AND A.YearMonth='" + iYearMonth + "'" +
                    " AND A.AccBookType='" + iAccBookType + "'" +
                    " AND A.AccBookCode='" + iAccBookCode + "'" +
                    " AND A.F26 LIKE '" + iBranchCode + "%'"; //初始数据取凭证
            strOrderPart2 =
                    " GROUP BY A.ItemCode,A.F01,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ORDER BY A.ItemCode,A.F01";

            //特殊处理科目
            if (iDebitItemCode.substring(0, 4).equals("4502") ||
                iDebitItemCode.substring(0, 4).equals("4521")) {
                strWherePart = " AND A.ItemCode='4421'";
                schemasTemp = queryForAutoCreate(strSQL2 + strWherePart +
                                                 strOrderPart2, iBranchCode, 0);

                strWherePart = " AND A.ItemCode IN ('4101','4102')";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);

                AccSubVoucherSchema tempSchema = null;
                for (int j = 0; j < schemasTemp.size(); j++) {
                    boolean blnFlag = true;
                    if (schemasTemp.size() == 0) {
                        break;
                    }
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    for (int i = 0; i < this.getSize(); i++) {
                        schema = new AccSubVoucherSchema();
                        schema = this.getArr(i);
                        if (tempSchema.getDirectionIdx().equals(schema.
                                getDirectionIdx())) {
                            schema.setDebitDest("" +
                                    (Double.parseDouble(schema.getDebitDest()) -
                                     Double.parseDouble(tempSchema.
                                                        getDebitDest())));
                            blnFlag = false;

                            if (schemasTemp.size() == 0) {
                                break;
                            }
                            schemasTemp.remove(j);
                            j--;
                        }
                        this.setArr(schema, i);
                    }
                    if (blnFlag) {
                        tempSchema.setDebitDest("" +
                                                (-1.0 *
                                                 Double.parseDouble(tempSchema.getDebitDest())));
                        this.setArr(tempSchema);
                        schemasTemp.remove(j);
                        j--;
                    }
                }
            }

            if (iDebitItemCode.substring(0, 4).equals("4501")) {
                strWherePart = " AND A.ItemCode='4401'";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }

            if (iDebitItemCode.substring(0, 4).equals("4451")) {
                strWherePart =
                        " AND A.ItemCode='4451' AND DirectionIdx like '01/20/%' ";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }

            if (iDebitItemCode.substring(0, 4).equals("4502")) { //费率
                dblRate = 0.50;
            }
            if (iDebitItemCode.substring(0, 4).equals("4521")) { //费率
                dblRate = 0.01;
            }
            if (iDebitItemCode.substring(0, 4).equals("4501")) { //费率
                dblRate = 0.04;
            }
            if (iDebitItemCode.equals("4451/01/22/")) { //费率
                dblRate = 0.14;
            }

            if (iDebitItemCode.equals("4451/01/21/")) { //费率
                dblRate = 0.02;
            }

            if (iDebitItemCode.equals("4451/01/23/")) { //费率
                dblRate = 0.015;
            }


            //初始化向量
            schemasTemp = new Vector();
            String[] arrItemArticle = null;
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iCreditItemCode.substring(0, 4));

            String strRemark = "计提" + iYearMonth + "月" + dbAccItemDefine.getItemName(); //计提科目名称

            do {
                for (int i = 0; i < this.getSize(); i++) {
                    schema = new AccSubVoucherSchema();
                    schema = this.getArr(i);
                    if (intFlag == 0) {
                        itemCode = iDebitItemCode + "/" +
                                   schema.getDirectionIdx() + "/";
                    }
                    if (intFlag == 1) {
                        itemCode = iCreditItemCode + "/" +
                                   schema.getDirectionIdx() + "/";
                    }

                    if (iDebitItemCode.substring(0, 4).equals("4451")) {
                        if (intFlag == 0) {
                            itemCode = iDebitItemCode;
                        }
                        if (intFlag == 1) {
                            itemCode = iCreditItemCode;
                        }
                    }

                    if (itemCode.indexOf("/") == -1) {
                        itemCode = itemCode + "/";
                    }

                    AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
                    tempSchema.setDebitDest(schema.getDebitDest());
                    tempSchema.setAccBookType(schema.getAccBookType());
                    tempSchema.setAccBookCode(schema.getAccBookCode());
                    tempSchema.setCenterCode(schema.getCenterCode());
                    tempSchema.setF26(schema.getF26());
                    tempSchema.setYearMonth(schema.getYearMonth());
                    tempSchema.setItemCode(itemCode.substring(0, 4));
                    tempSchema.setDirectionIdx(itemCode.substring(5,
                            itemCode.length()));

                    blAccItemArticle.initArr();

                    //是否存在核算
                    strWherePart =
                            " AccBookType='" + tempSchema.getAccBookType() +
                            "'" +
                            " AND AccBookCode='" + tempSchema.getAccBookCode() +
                            "'" +
                            " AND CenterCode='" + tempSchema.getCenterCode() +
                            "'" +
                            " AND DirectionIdx='" + itemCode + "'" +
                            " AND ValidStatus='1'";


                    if ((itemCode.indexOf("/") != -1) &&
                        (itemCode.indexOf("/") == itemCode.lastIndexOf("/"))) {
                        strWherePart =
                                " AccBookType='" + tempSchema.getAccBookType() +
                                "'" +
                                " AND AccBookCode='" +
                                tempSchema.getAccBookCode() +
                                "'" +
                                " AND CenterCode='" +
                                tempSchema.getCenterCode() + "'" +
                                " AND DirectionIdx='" +
                                itemCode.substring(0, itemCode.indexOf("/")) +
                                "'" +
                                " AND ValidStatus='1'";
                    }

                    blAccItemArticle.query(strWherePart);

                    if (blAccItemArticle.getSize() > 0) {
                        for (int j = 0; j < blAccItemArticle.getSize(); j++) {
                            Vector v1 = new Vector();
                            Vector v2 = new Vector();
                            String strArticleCode = blAccItemArticle.getArr(j).
                                                    getArticleCode();

                            strWherePart = " AND A.ItemCode='" +
                                           schema.getItemCode() +
                                           "' AND A.F01='" +
                                           schema.getDirectionIdx() +
                                           "' AND B.ArticleCode LIKE '" +
                                           strArticleCode + "%'";

                            if (iDebitItemCode.substring(0, 4).equals("4451")) {
                                strWherePart = " AND A.ItemCode='" +
                                               schema.getItemCode() +
                                               "' AND A.DirectionIdx='" +
                                               itemCode.substring(itemCode.
                                        indexOf("/") + 1,
                                        itemCode.length()) +
                                               "' AND B.ArticleCode LIKE '" +
                                               strArticleCode + "%'";
                            }

                            v1 = queryForAutoCreate(strSQL + strWherePart +
                                                    strOrderPart, iBranchCode,
                                                    1);

                            if (v1.size() == 0) {
                                if (intFlag == 0) {
                                    tempSchema.setDebitDest("" +
                                            Str.round(Double.parseDouble(
                                                    tempSchema.getDebitDest()) *
                                            dblRate, 2));
                                    tempSchema.setCreditDest("0");
                                }
                                if (intFlag == 1) {
                                    tempSchema.setCreditDest("" +
                                            Str.round(Double.parseDouble(
                                                    tempSchema.getDebitDest()) *
                                            dblRate, 2));
                                    tempSchema.setDebitDest("0");
                                }
                                tempSchema.setDebitSource(tempSchema.
                                        getDebitDest());
                                tempSchema.setCreditSource(tempSchema.
                                        getCreditDest());
                                tempSchema.setExchangeRate("1");
                                tempSchema.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                arrItemArticle[1] = strArticleCode;
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(tempSchema);
                                break;
                            }
                            //v1与v2冲减后,v1重生成
                            AccSubVoucherSchema schema1 = null;
                            if (schema.getItemCode().equals("4101")) {
                                strWherePart = " AND A.ItemCode='4421'" +
                                               " AND A.F01='" +
                                               schema.getDirectionIdx() + "'" +
                                               " AND B.ArticleCode LIKE '" +
                                               strArticleCode + "%'";
                                v2 = queryForAutoCreate(strSQL + strWherePart +
                                                        strOrderPart,
                                                        iBranchCode, 1);
                                //v2存在时
                                if (v2.size() > 0) {
                                    AccSubVoucherSchema schema2 =
                                            null; //v2
                                    for (int ii = 0; ii < v2.size(); ii++) {
                                        boolean blnFlag = true;
                                        schema2 = (AccSubVoucherSchema) v2.get(
                                                ii);
                                        for (int jj = 0; jj < v1.size(); jj++) {
                                            schema1 =
                                                    (AccSubVoucherSchema) v1.get(
                                                    jj);
                                            if (schema1.getDirectionOther().
                                                equals(schema2.
                                                       getDirectionOther())) {
                                                schema1.setDebitDest("" +
                                                        (Double.parseDouble(
                                                                schema1.getDebitDest()) -
                                                         Double.parseDouble(
                                                                 schema2.
                                                                 getDebitDest())));
                                                v1.setElementAt(schema1, jj);
                                                blnFlag = false;
                                                break;
                                            }
                                        }
                                        if (blnFlag) {
                                            schema2.setDebitDest("" +
                                                    (-1.0 *
                                                     Double.parseDouble(
                                                             schema2.
                                                             getDebitDest()))); //取相反数
                                            v1.add(schema2);
                                        }
                                    }
                                }
                                else { //v2不存在时
                                    strWherePart =
                                            " AND A.ItemCode='4421'" +
                                            " AND A.F01='" +
                                            schema.getDirectionIdx() + "'";
                                    v2 = queryForAutoCreate(strSQL2 +
                                            strWherePart + strOrderPart2,
                                            iBranchCode, 0);

                                    double dblRate4101 = 0.00;
                                    dblSum4101 = 0;
                                    for (int ii = 0; ii < v1.size(); ii++) {
                                        dblSum4101 +=
                                                Double.parseDouble(((
                                                AccSubVoucherSchema) v1.get(ii)).
                                                                   getDebitDest());
                                    }
                                    if (v2.size() > 0) {
                                        dblSum4421 =
                                                Double.parseDouble(((
                                                AccSubVoucherSchema) v2.get(0)).
                                                                   getDebitDest());

                                    }
                                    else {
                                        dblSum4421 = 0;
                                    }
                                    dblRate4101 = dblSum4421 / dblSum4101;

                                    for (int ii = 0; ii < v1.size(); ii++) {
                                        schema1 = (AccSubVoucherSchema) v1.get(
                                                ii);
                                        schema1.setDebitDest("" +
                                                (Double.parseDouble(
                                                        schema1.getDebitDest()) -
                                                 Str.round(Double.parseDouble(
                                                         schema1.
                                                         getDebitDest()) *
                                                           dblRate4101, 2)));
                                        v1.setElementAt(schema1, ii);
                                    }

                                }
                            }
                            //按费率生成明细,尾差计入最后一条
                            double dblSumDest = 0.00;
                            double dblPrecision = 0.00;
                            for (int ii = 0; ii < v1.size(); ii++) {
                                schema1 = (AccSubVoucherSchema) v1.get(ii);
                                if (intFlag == 0) {
                                    schema1.setDebitDest("" +
                                            Str.round(Double.parseDouble(
                                                    schema1.getDebitDest()) *
                                            dblRate, 2));
                                    schema1.setCreditDest("0");
                                    dblSumDest +=
                                            Double.parseDouble(schema1.getDebitDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.getDebitDest()) *
                                            dblRate,2) - dblSumDest;
                                    //尾差分摊原则:
                                    //当N大于1时以及i等于最后一个值时,并且金额尾差大于0.005时
                                    if (v1.size() > 1 &&
                                        ii == v1.size() - 1 &&
                                        Math.abs(dblPrecision) > 0.005) {
                                        schema1.setDebitDest("" +
                                                             (Str.round(Double.parseDouble(
                                                                 schema1.getDebitDest()) +
                                                                     dblPrecision,
                                                                     2)));
                                    }
                                }
                                if (intFlag == 1) {
                                    schema1.setCreditDest("" +
                                            Str.round(Double.parseDouble(
                                                    schema1.getDebitDest()) *
                                            dblRate, 2));
                                    schema1.setDebitDest("0");
                                    dblSumDest +=
                                            Double.parseDouble(schema1.getCreditDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.getDebitDest()) *
                                            dblRate,2) - dblSumDest;
                                    //尾差分摊原则:
                                    //当N大于1时以及i等于最后一个值时,并且金额尾差大于0.005时
                                    if (v1.size() > 1 &&
                                        ii == v1.size() - 1 &&
                                        Math.abs(dblPrecision) > 0.005) {
                                        schema1.setCreditDest("" +
                                                              (Str.round(Double.parseDouble(
                                                                  schema1.getCreditDest()) +
                                                                     dblPrecision,
                                                                     2)));
                                    }
                                }
                                schema1.setDebitSource(schema1.getDebitDest());
                                schema1.setCreditSource(schema1.getCreditDest());
                                schema1.setItemCode(itemCode.substring(0, 4));
                                schema1.setDirectionIdx(itemCode.substring(5,
                                        itemCode.length()));
                                schema1.setExchangeRate("1");
                                schema1.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                arrItemArticle[1] = schema1.getDirectionOther();
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(schema1);

                            }
                        }
                    }
                    else {
                        if (intFlag == 0) {
                            tempSchema.setDebitDest("" +
                                                    Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2));
                            tempSchema.setCreditDest("0");
                        }
                        if (intFlag == 1) {
                            tempSchema.setCreditDest("" +
                                                     Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2));
                            tempSchema.setDebitDest("0");
                        }
                        tempSchema.setDebitSource(tempSchema.getDebitDest());
                        tempSchema.setCreditSource(tempSchema.getCreditDest());
                        tempSchema.setExchangeRate("1");
                        tempSchema.setRemark(strRemark);
                        arrItemArticle = new String[5];
                        arrItemArticle[0] = itemCode;
                        setItemArticle(arrItemArticle);

                        schemasTemp.add(tempSchema);
                    }
                }

            }
            while (++intFlag <= 1);

            schemas = schemasTemp;
        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * 查询批量自动生成的条件
     * @param iSQL
     * @param iBranchCode
     * @param iFlag，1=带出DirectionOther
     * @return
     * @throws UserException
     * @throws Exception
     */
    private Vector queryForAutoCreate(String iSQL, String iBranchCode,
                                      int iFlag) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet rs = null;
        AccSubVoucherSchema schema = null;
        Vector schemasTemp = new Vector();
        double dblRate = 1.0;
        try {
            rs = dbpool.query(iSQL);
            while (rs.next()) {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(rs.getString("CenterCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setAccBookType(rs.getString("AccBookType"));
                schema.setAccBookCode(rs.getString("AccBookCode"));
                if (iBranchCode.equals("")) {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setItemCode("" + rs.getString("ItemCode"));
                if (schema.getItemCode().equals("4101") ||
                    schema.getItemCode().equals("4102")) {
                    dblRate = -1.0;
                }
                schema.setDebitDest("" + rs.getDouble("DebitDest") * dblRate);
                schema.setDirectionIdx(rs.getString("F01"));
                if (iFlag == 1) {
                    schema.setDirectionOther(rs.getString("DirectionOther"));
                }
                schemasTemp.add(schema);
            }
            rs.close();
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return schemasTemp;
    }

    private void updateBySQL(String iSQL) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.update(iSQL);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * 转回生成:借贷方互换后重新生成核算项
     * @throws UserException
     * @throws Exception
     */
    public void NoDutySwitchBackCreate(String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iYearMonth,
                                       String iDebitItemCode,
                                       String iCreditItemCode) throws
            UserException, Exception {
        AccSubVoucherHisSchema accSubVoucherHisSchema = null;
        String[] arrItemArticle = null;
        String strArticleCode = "";
        String strCreditDebit = "";
        String strWherePart = "";
        String strWherePart1 = "";
        try {
            strWherePart1 =
                    " ItemCode='4212' And CenterCode='" + iCenterCode +
                    "' And AccBookType='" + iAccBookType +
                    "' And AccBookCode='" + iAccBookCode +
                    "' And YearMonth='" + iYearMonth + "'";
            query(strWherePart1, 0);
            if (getSize() > 0) {
                throw new UserException( -98, -2022,
                                        "BLAccSubVoucher.NoDutySwitchBackCreate");
            }

            this.initArr();
            strWherePart = " CenterCode='" + iCenterCode +
                           "' And AccBookType='" + iAccBookType +
                           "' And AccBookCode='" + iAccBookCode +
                           "' And YearMonth='" + iYearMonth +
                           "' And ItemCode in('" + iDebitItemCode + "','" +
                           iCreditItemCode + "')" +
                           " Order By ItemCode,VoucherNo,SuffixNo";
            queryHis(strWherePart, 0);
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iDebitItemCode);

            String strRemark = "转回" + iYearMonth + "月" +
                               dbAccItemDefine.getItemName();

            for (int i = 0; i < this.getSize(); i++) {
                this.getArr(i).setRemark(strRemark);
                strCreditDebit = this.getArr(i).getDebitDest();
                this.getArr(i).setDebitDest(this.getArr(i).getCreditDest());
                this.getArr(i).setCreditDest(strCreditDebit);
                strCreditDebit = this.getArr(i).getDebitSource();
                this.getArr(i).setDebitSource(this.getArr(i).getCreditSource());
                this.getArr(i).setCreditSource(strCreditDebit);
                if ("4502".equals(this.getArr(i).getItemCode())) {
                    this.getArr(i).setItemCode(iCreditItemCode);
                }
                strArticleCode = "XZ" + this.getArr(i).getF01() +
                                 this.getArr(i).getF05();

                arrItemArticle = new String[5];
                arrItemArticle[0] = this.getArr(i).getItemCode();
                arrItemArticle[1] = strArticleCode;
                setItemArticle(arrItemArticle);
            }
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 非税转回
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode String
     * @param iBranchCode String
     * @param iYearMonth String
     * @param iDebitItemCode String
     * @param iCreditItemCode String
     * @throws Exception
     */
    public void NoDutySwitchBackCreate365(String iAccBookType,String iAccBookCode,String iCenterCode,
                                          String iBranchCode,String iYearMonth,String iDebitItemCode,
                                          String iCreditItemCode) throws UserException,Exception
    {
       BLAccItemArticle   blAccItemArticle   = new BLAccItemArticle();
       BLAccItemValidate  blAccItemValidate  = new BLAccItemValidate();
       BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

       AccSubVoucherSchema     accSubVoucherschema  = null;
       AccItemValidateSchema   accItemValidateschema = null;
       AccNoDutyBackSumSchema  noDutyBackSumschema  = null;

       Vector  schemasTemp = new Vector();
       Vector  schemasTemp2 = new Vector();

       String  strSQL = "";
       String  strWherePart = "";
       String  strWherePart1 = "";
       String  itemCode="";
       String  strOrderPart = "";
       String  strOrderPart2 = "";

       try
       {
           //本月已有该科目凭证则不重复生成
           strWherePart1 = " ItemCode='" + "4212" + "' And CenterCode='"+iCenterCode+"'"+
                           " And AccBookType='"+iAccBookType+"' And AccBookCode='"+iAccBookCode+"'" +
                           " And YearMonth='"+iYearMonth+"'";
           query(strWherePart1,0);
           if(getSize()>0)
           {
               throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate365");
           }

           initArr();

           //得到科目未到期责任准备金科目明细表信息
           strSQL = "Select ClassCode,RiskCode,Currency,Sum(RetentionPremium) as RetentionPremium From AccNoDutyBackSum "+
                    "Where CenterCode='"+iCenterCode+"' And AccBookType='"+iAccBookType+"' "+
                    "And AccBookCode='"+iAccBookCode+"' "+
                    "And YearMonth='"+iYearMonth+"'"+
                    " Group By ClassCode,RiskCode,Currency";

           BLAccNoDutyBackSum  blAccNoDutyBackSum = new BLAccNoDutyBackSum();
           blAccNoDutyBackSum.querySum(strSQL);


           //循环非税
           for(int i=0;i<blAccNoDutyBackSum.getSize();i++)
           {
             //本次(新)记录的初始化
             accSubVoucherschema  = new AccSubVoucherSchema();
             noDutyBackSumschema  = blAccNoDutyBackSum.getArr(i);

             accSubVoucherschema.setCurrency(noDutyBackSumschema.getCurrency());
             accSubVoucherschema.setCenterCode(iCenterCode);
             accSubVoucherschema.setYearMonth(iYearMonth);
             accSubVoucherschema.setAccBookType(iAccBookType);
             accSubVoucherschema.setAccBookCode(iAccBookCode);
             accSubVoucherschema.setF01(noDutyBackSumschema.getClassCode());  //险类代码
             accSubVoucherschema.setF05(noDutyBackSumschema.getRiskCode());   //险种代码
             accSubVoucherschema.setDirectionOther("XZ");  //责任准备金

             //设置目标币种的数值
             accSubVoucherschema.setDebitDest(""+noDutyBackSumschema.getRetentionPremium());
             accSubVoucherschema.setDirectionIdx(""+noDutyBackSumschema.getClassCode()+"/");

             setArr(accSubVoucherschema);
           }

           //2：非税节点校验
           schemasTemp = new Vector();
           String[] arrItemArticle=null;
           DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
           dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iCreditItemCode);
           String strRemark = "转回"+iYearMonth+"月"+dbAccItemDefine.getItemName();

           //intFlag 0:借方 1:贷方
           int intFlag =0;
           do{
             for(int i=0;i<getSize();i++)
             {
               accSubVoucherschema = new AccSubVoucherSchema();
               accSubVoucherschema = getArr(i);
               noDutyBackSumschema = new AccNoDutyBackSumSchema();
               noDutyBackSumschema = blAccNoDutyBackSum.getArr(i);

               if(intFlag==0)
               {
                 itemCode = iDebitItemCode+"/"+ noDutyBackSumschema.getClassCode() +"/";  //凭证流水科目索引
               }
               if(intFlag==1)
               {
                 itemCode = iCreditItemCode+"/"+ noDutyBackSumschema.getClassCode() +"/";
               }
               
               if(itemCode.indexOf("/")==-1)
                 itemCode = itemCode+"/";

               AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
               if(intFlag==0){  //借方
                   tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
                   tempSchema.setCreditDest("0");
               }
               if(intFlag==1){   //贷方
                   tempSchema.setDebitDest("0");
                   tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
               }

               tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
               tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
               tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
               tempSchema.setF26(accSubVoucherschema.getF26());
               tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
               tempSchema.setItemCode(itemCode.substring(0,4));
               tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));

               tempSchema.setDebitSource(tempSchema.getDebitDest());
               tempSchema.setCreditSource(tempSchema.getCreditDest());
               tempSchema.setExchangeRate("1");

               //摘要模式设置
               tempSchema.setRemark(strRemark);

               //核算节点
               blAccItemArticle.initArr();
               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND DirectionIdx='" + itemCode + "'"
                              + " AND ValidStatus='1'";

               if(itemCode.indexOf("/")!=-1 && itemCode.indexOf("/")==itemCode.lastIndexOf("/"))
               {

                 strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                                + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                                + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                                + " AND DirectionIdx='" + itemCode.substring(0,itemCode.indexOf("/")) + "'"
                                + " AND ValidStatus='1'";
               }

               blAccItemArticle.query(strWherePart);
               if(blAccItemArticle.getSize()<=0){
                 throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
               }

               String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
               //凭证生成验证

               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND ItemCode='" + strDirectionIdx.substring(0, strDirectionIdx.indexOf("/")) + "'"
                              + " AND DirectionIdx='" +
                              strDirectionIdx.substring(strDirectionIdx.indexOf("/") + 1
                                                        , strDirectionIdx.length()) + "'";
               blAccItemValidate.query(strWherePart);
               if(blAccItemValidate.getSize()==0){
                 throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
               }
               accItemValidateschema = blAccItemValidate.getArr(0);

               strWherePart = "CenterCode='"+ accItemValidateschema.getCenterCode() +"'"+
                              " AND ArticleCode='"+"XZ"+ accItemValidateschema.getF01() +""+accItemValidateschema.getF05()+"'"+
                              " AND ValidStatus='1'";
               blAccCenterArticle.query(strWherePart);

               if(blAccCenterArticle.getSize()<=0)
               {
                 throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
               }

               String strArticleCode = "XZ"+accSubVoucherschema.getF01()+accSubVoucherschema.getF05();
               //关联核算

               arrItemArticle=new String[5];
               arrItemArticle[0] = itemCode;
               arrItemArticle[1] = strArticleCode;

               setItemArticle(arrItemArticle);
               schemasTemp.add(tempSchema);
             }
             intFlag++;
           }while(intFlag <=1);

           schemas  = schemasTemp;

          } catch(UserException ue){
             throw ue;
          }catch (Exception e) {
              throw e;
          }

    }
	
	   /**
     * 非税计提
     * @param iAccBookType String --帐簿类型
     * @param iAccBookCode String --帐簿代码
     * @param iCenterCode String --分区代码
     * @param iBranchCode String --机构代码
     * @param iYearMonth String   --月度期间
     * @param iDebitItemCode String -- 借方科目代码
     * @param iCreditItemCode String --贷方科目代码
     * @throws Exception
     */
    public void NoDutyDrawCreate(String iAccBookType,String iAccBookCode,String iCenterCode,
                                          String iBranchCode,String iYearMonth,String iDebitItemCode,
                                          String iCreditItemCode) throws UserException,Exception
    {
       BLAccItemArticle   blAccItemArticle   = new BLAccItemArticle();
       BLAccItemValidate  blAccItemValidate  = new BLAccItemValidate();
       BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

       AccSubVoucherSchema     accSubVoucherschema  = null;
       AccItemValidateSchema   accItemValidateschema = null;
       AccNoDutyDrawSumSchema  noDutyDrawSumschema  = null;

       Vector  schemasTemp = new Vector();
       Vector  schemasTemp2 = new Vector();

       String  strSQL = "";
       String  strWherePart = "";
       String  strWherePart1 = "";
       String  itemCode="";
       String  strOrderPart = "";
       String  strOrderPart2 = "";

       try
       {
           //本月已有该科目凭证则不重复生成
           strWherePart1 = " ItemCode='" + "4502" + "' And CenterCode='"+iCenterCode+"'"+
                           " And AccBookType='"+iAccBookType+"' And AccBookCode='"+iAccBookCode+"'" +
                           " And YearMonth='"+iYearMonth+"'";
           query(strWherePart1,0);
           if(getSize()>0)
           {
               throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutyDrawCreate");
           }

           initArr();

           //得到科目未到期责任准备金科目明细表信息
           strSQL = "Select ClassCode,RiskCode,Currency,Sum(RetentionPremium) as RetentionPremium From AccNoDutyDrawSum "+
                    "Where CenterCode='"+iCenterCode+"' And AccBookType='"+iAccBookType+"' "+
                    "And AccBookCode='"+iAccBookCode+"' "+
                    "And YearMonth='"+iYearMonth+"'"+
                    " Group By ClassCode,RiskCode,Currency";
           
           BLAccNoDutyDrawSum  blAccNoDutyDrawSum = new BLAccNoDutyDrawSum();
           blAccNoDutyDrawSum.querySum(strSQL);

           //循环非税
           for(int i=0;i<blAccNoDutyDrawSum.getSize();i++)
           {
             //本次(新)记录的初始化
             accSubVoucherschema  = new AccSubVoucherSchema();
             noDutyDrawSumschema  = blAccNoDutyDrawSum.getArr(i);

             accSubVoucherschema.setCurrency(noDutyDrawSumschema.getCurrency());
             accSubVoucherschema.setCenterCode(iCenterCode);
             accSubVoucherschema.setYearMonth(iYearMonth);
             accSubVoucherschema.setAccBookType(iAccBookType);
             accSubVoucherschema.setAccBookCode(iAccBookCode);
             
             accSubVoucherschema.setDirectionOther("XZ");  //责任准备金
             accSubVoucherschema.setF01(noDutyDrawSumschema.getClassCode());  //险类代码
             accSubVoucherschema.setF05(noDutyDrawSumschema.getRiskCode());   //险种代码

             //设置目标币种的数值
             accSubVoucherschema.setDebitDest(""+noDutyDrawSumschema.getRetentionPremium());
             accSubVoucherschema.setDirectionIdx(""+noDutyDrawSumschema.getClassCode()+"/");

             setArr(accSubVoucherschema);
           }

           //2：非税节点校验
           schemasTemp = new Vector();
           String[] arrItemArticle=null;
           
           DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
           dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
           String strRemark = "计提"+iYearMonth+"月"+dbAccItemDefine.getItemName();

           //intFlag 0:借方 1:贷方
           int intFlag =0;
           do{
             for(int i=0;i<getSize();i++)
             {
               accSubVoucherschema = new AccSubVoucherSchema();
               accSubVoucherschema = getArr(i);
               noDutyDrawSumschema = new AccNoDutyDrawSumSchema();
               noDutyDrawSumschema = blAccNoDutyDrawSum.getArr(i);

               if(intFlag==0)
               {
                 itemCode = iDebitItemCode+"/"+ noDutyDrawSumschema.getClassCode() +"/";  //凭证流水科目索引
               }
               if(intFlag==1)
               {
                 itemCode = iCreditItemCode+"/"+ noDutyDrawSumschema.getClassCode() +"/";
               }
               if(itemCode.indexOf("/")==-1)
                 itemCode = itemCode+"/";

               AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
               if(intFlag==0){  //借方
                   tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
                   tempSchema.setCreditDest("0");
               }
               if(intFlag==1){   //贷方
                   tempSchema.setDebitDest("0");
                   tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
               }

               tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
               tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
               tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
               tempSchema.setF26(accSubVoucherschema.getF26());
               tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
               tempSchema.setItemCode(itemCode.substring(0,4));
               tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));

               tempSchema.setDebitSource(tempSchema.getDebitDest());
               tempSchema.setCreditSource(tempSchema.getCreditDest());
               tempSchema.setExchangeRate("1");

               //摘要模式设置
               tempSchema.setRemark(strRemark);

               //核算节点
               blAccItemArticle.initArr();
               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND DirectionIdx='" + itemCode + "'"
                              + " AND ValidStatus='1'";

               if(itemCode.indexOf("/")!=-1 && itemCode.indexOf("/")==itemCode.lastIndexOf("/"))
               {

                 strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                                + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                                + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                                + " AND DirectionIdx='" + itemCode.substring(0,itemCode.indexOf("/")) + "'"
                                + " AND ValidStatus='1'";
               }

               blAccItemArticle.query(strWherePart);
               if(blAccItemArticle.getSize()<=0){
                 throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
               }

               String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
                //凭证生成验证

               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND ItemCode='" + strDirectionIdx.substring(0, strDirectionIdx.indexOf("/")) + "'"
                              + " AND DirectionIdx='" +
                              strDirectionIdx.substring(strDirectionIdx.indexOf("/") + 1
                                                        , strDirectionIdx.length()) + "'";
               blAccItemValidate.query(strWherePart);
               if(blAccItemValidate.getSize()==0){
                 throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
               }

               accItemValidateschema = blAccItemValidate.getArr(0);

               strWherePart = "CenterCode='"+ accItemValidateschema.getCenterCode() +"'"+
                              " AND ArticleCode='"+"XZ"+ accItemValidateschema.getF01() +""+accItemValidateschema.getF05()+"'"+
                              " AND ValidStatus='1'";
               blAccCenterArticle.query(strWherePart);

               if(blAccCenterArticle.getSize()<=0)
               {
                 throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
               }

               String strArticleCode = "XZ"+accSubVoucherschema.getF01()+accSubVoucherschema.getF05();
               //关联核算

               arrItemArticle=new String[5];
               arrItemArticle[0] = itemCode;
               arrItemArticle[1] = strArticleCode;

               setItemArticle(arrItemArticle);

               schemasTemp.add(tempSchema);

             }
             intFlag++;
           }while(intFlag <=1);

           schemas  = schemasTemp;
          } catch(UserException ue){
             throw ue;
          }catch (Exception e) {
              throw e;
          }
    }

    /*
     *调整汇兑损益
     */
    public void adjustExch(String iAccBookType,String iAccBookCode,String iCenterCode,
                           String iBranchCode,String iYearMonth)throws UserException ,Exception
    {
           //结汇币种
       String strBaseCurrency ="";
           //记账本位币
       String strBWB = "CNY";
           //结汇汇率
       double dblExchRate =0L;
           //原币余额
       double dblBalanceSource = 0L;
           //记账金额
       double dblBalanceDest = 0L;
           //换算后金额
       double dblBalance = 0L;
           //误差
       double dblBalanceExch = 0L;

           //摘要
       String strRemark = iYearMonth + "月末调整汇兑损益";
           //查询被调整币种集
       String strWhere = "";
           //未记帐凭证查询条件
       String strWhereCount = " CenterCode='" + iCenterCode + "'"
                              + " AND BranchCode='" + iBranchCode + "'"
                              + " AND AccBookType='" + iAccBookType + "'"
                              + " AND AccBookCode='" + iAccBookCode + "'"
                              + " AND YearMonth='" + iYearMonth + "'"
                              + " AND VoucherFlag!='4' ";

           //生成后的凭证
       AccSubVoucherSchema schema1;
       AccSubVoucherSchema schema2;

       BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
       blAccMainVoucher.query(strWhereCount,0);

       if(blAccMainVoucher.getSize() !=0)
       {
         throw new UserException(-98,-1167,"BLAccSubVoucher.adjustExch","存在未记帐的凭证！");
       }
           //取月开始日期
       String strBeginDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) + "-01";
           //取月结束日期
       BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
       String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
          //查询币种
       strWhere = " AccBookType='" + iAccBookType + "'"
                  + " AND AccBookCode='" + iAccBookCode + "'"
                  + " AND CenterCode='" + iCenterCode + "'"
                  + " AND F26='" + iBranchCode + "'"
                  + " AND YearMonth='" + iYearMonth + "'"
                  + " AND Currency!='CNY' AND Currency!='BWB'"
                  + " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
       BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
       blAccDetailBalance.query(strWhere,0);
       for (int i = 0; i < blAccDetailBalance.getSize(); i++)
       {
               AccDetailBalanceSchema detailSchema = new AccDetailBalanceSchema();
               detailSchema = blAccDetailBalance.getArr(i);
               schema1 = new AccSubVoucherSchema();
               schema2 = new AccSubVoucherSchema();

               //得到结汇币种
               strBaseCurrency = detailSchema.getCurrency();
             //取出结汇汇率
               dblExchRate = PubTools.getExchangeRate(strBaseCurrency,strBWB,strEndDate);
               //取源币种金额
               dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource()));
               //取目的币种金额
               dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest()));
               //结汇金额
               dblBalance = Str.round(dblExchRate * dblBalanceSource,8);
              //结汇金额保留两位
               dblBalance = Str.round(dblBalance,2);
               //求误差
               dblBalanceExch = dblBalance - dblBalanceDest;
               //校验误差值
             if (dblBalanceExch != 0)
             {
                 schema1 = evaluate(detailSchema);
                 schema1.setExchangeRate("" + dblExchRate);
                 schema1.setRemark(strRemark);

                 schema2 = evaluate(detailSchema);
                 schema2.setCurrency(strBWB);
                 schema2.setExchangeRate("1.0000");
                 schema2.setRemark(strRemark);
                 schema2.setItemCode("4303");
                 schema2.setDirectionIdx("00");
                 if(dblBalanceExch > 0)
                 {
                     schema1.setDebitDest("" + dblBalanceExch);
                     schema2.setCreditSource("" + dblBalanceExch);
                     schema2.setCreditDest("" + dblBalanceExch);
                 }
                 else
                 {
                     dblBalanceExch = dblBalanceExch * (-1) ;
                     schema2.setDebitSource("" + dblBalanceExch);
                     schema2.setDebitDest("" + dblBalanceExch);
                     schema1.setCreditDest("" + dblBalanceExch);
                 }
               setArr(schema1);
               setArr(schema2);
              //分别生成关联核算
              createRawArticle(schema1,schema2.getItemCode());
              createRawArticle(schema2,schema1.getItemCode());
             }
       }
          //凭证先排序后生成完整的流水号
          voucherComp("111");
          voucherOrder();
         //分解科目索引
         initItemDetail();
         getItemDetail();
    }

	/**
	 * adjustExchManage 月末调整汇兑损益
	 * 外币余额按月末汇率折算后与本位币余额的差额，生成对4303科目的调整分录
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void adjustExchManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,
			String iYearMonth) throws UserException,Exception{
		String tBaseCurrency = "";
		String tBWB = "CNY";
		double tExchRate = 0.0;
		double tBalanceSource = 0.0;
		double tBalanceDest = 0.0;
		double tBalance = 0.0;
		double tBalanceExch = 0.0;
		String tRemark = iYearMonth + "月末调整汇兑损益";
		// Single quotes in every interpolated value are doubled before being placed inside SQL
		// literals.
		String tWhereCount = " CenterCode='" + quoteLiteral(iCenterCode) + "' AND BranchCode='" + quoteLiteral(iBranchCode)
			+ "' AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND YearMonth='"
			+ quoteLiteral(iYearMonth) + "' AND VoucherFlag!='4' ";
		// iYearMonth is assumed to be six characters in yyyyMM form. A shorter value throws here.
		String tBeginDate = iYearMonth.substring(0,4) + "-" + iYearMonth.substring(4,6) + "-01";
		BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
		String tEndDate = tBLAccMonthTrace.getMonthEndDay(iYearMonth);
		//取本月非本位币的明细余额
		String tWhere = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
			+ quoteLiteral(iCenterCode) + "' AND F26='" + quoteLiteral(iBranchCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth)
			+ "' AND Currency!='CNY' AND Currency!='BWB'";
		BLAccDetailBalance tBLAccDetailBalance = new BLAccDetailBalance();
		tBLAccDetailBalance.query(tWhere,0);
		DBAccItemArticle tDBAccItemArticle = null;
		BLAccArticleBalance tBLAccArticleBalance = null;
		AccArticleBalanceSchema tAccArticleBalanceSchema = null;
		String tWhere01 = "";
		String tWhere02 = "";
		String tDirectionIdx01 = "";
		String tDirectionIdx02 = "";
		String[] tArrItemArticle = null;
		for(int i=0;i<tBLAccDetailBalance.getSize();i++){
			tWhere01 = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
				+ quoteLiteral(iCenterCode) + "' AND ValidStatus='1' ";
			tWhere02 = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
				+ quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "' ";
			tDirectionIdx01 = "";
			tDirectionIdx02 = "";
			AccDetailBalanceSchema tAccDetailBalanceSchema = new AccDetailBalanceSchema();
			tAccDetailBalanceSchema = tBLAccDetailBalance.getArr(i);
			tBaseCurrency = tAccDetailBalanceSchema.getCurrency();
			// The rate is taken at the last day of the month, from the line's currency to CNY.
			tExchRate = PubTools.getExchangeRate(tBaseCurrency,tBWB,tEndDate);
			tBalanceSource = Double.parseDouble(Str.chgStrZero(tAccDetailBalanceSchema.getBalanceSource()));
			tBalanceDest = Double.parseDouble(Str.chgStrZero(tAccDetailBalanceSchema.getBalanceDest()));
			// The product is rounded to 8 places before rounding to 2, presumably to keep floating
			// error from tipping the cent. For example, a rate of 6.8 times 100.005 gives 680.034,
			// then 680.03.
			tBalance = Str.round(tExchRate * tBalanceSource,8);
			tBalance = Str.round(tBalance,2);
			// The difference is the foreign balance revalued at the month-end rate minus the
			// booked base-currency balance. A positive value means the base balance is too low.
			tBalanceExch = Str.round(tBalance - tBalanceDest,2);
			//差额超过1分钱才调整
			if(tBalanceExch > 0.01 || tBalanceExch < -0.01){
				// A DirectionIdx of "00" means the item has no direction index. The article lookup
				// key is then the bare item code, and the article balance key is the item code
				// with a trailing slash.
				if(tAccDetailBalanceSchema.getDirectionIdx().equals("00")){
					tDirectionIdx01 = tAccDetailBalanceSchema.getItemCode();
					tDirectionIdx02 = tAccDetailBalanceSchema.getItemCode() + "/";
				}else{
					tDirectionIdx01 = tAccDetailBalanceSchema.getItemCode() + "/" + tAccDetailBalanceSchema.getDirectionIdx();
					tDirectionIdx02 = tAccDetailBalanceSchema.getItemCode() + "/" + tAccDetailBalanceSchema.getDirectionIdx();
				}
				tWhere01 = tWhere01 + " AND DirectionIdx='" + quoteLiteral(tDirectionIdx01) + "' ";
				tDBAccItemArticle = new DBAccItemArticle();
				int tCount = tDBAccItemArticle.getCount(tWhere01);
				// With no active item-article definition for this key, one adjusting pair is built
				// from the detail balance. Otherwise the adjustment is split across the article
				// balances of the same currency.
				if(tCount == 0){
					//科目无专项，按明细余额直接生成调整分录
					AccSubVoucherSchema tAccSubVoucherSchema1 = new AccSubVoucherSchema();
					AccSubVoucherSchema tAccSubVoucherSchema2 = new AccSubVoucherSchema();
					tAccSubVoucherSchema1.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
					tAccSubVoucherSchema1.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
					tAccSubVoucherSchema1.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
					tAccSubVoucherSchema1.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
					tAccSubVoucherSchema1.setRemark(tRemark);
					tAccSubVoucherSchema1.setItemCode(tAccDetailBalanceSchema.getItemCode());
					tAccSubVoucherSchema1.setDirectionIdx(tAccDetailBalanceSchema.getDirectionIdx());
					tAccSubVoucherSchema1.setDirectionOther("");
					tAccSubVoucherSchema1.setCurrency(tAccDetailBalanceSchema.getCurrency());
					tAccSubVoucherSchema1.setExchangeRate("" + tExchRate);
					tAccSubVoucherSchema2.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
					tAccSubVoucherSchema2.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
					tAccSubVoucherSchema2.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
					tAccSubVoucherSchema2.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
					tAccSubVoucherSchema2.setRemark(tRemark);
					tAccSubVoucherSchema2.setItemCode("4303");
					tAccSubVoucherSchema2.setDirectionIdx("00");
					// Only center 00000000 attaches the BM070000 segment to the 4303 line. Other
					// centers leave it blank.
					if(iCenterCode.equals("00000000")){
						tAccSubVoucherSchema2.setDirectionOther("BM070000/");
					}else{
						tAccSubVoucherSchema2.setDirectionOther("");
					}
					tAccSubVoucherSchema2.setCurrency(tBWB);
					tAccSubVoucherSchema2.setExchangeRate("1.0000");
					// Each adjustment is a balanced pair: the foreign-currency item line and an
					// offsetting line on item 4303 in the base currency. Only base-currency
					// amounts move on the item line, while 4303 carries equal source and
					// destination amounts.
					if(tBalanceExch > 0.0){
						tAccSubVoucherSchema1.setDebitDest("" + tBalanceExch);
						tAccSubVoucherSchema2.setCreditSource("" + tBalanceExch);
						tAccSubVoucherSchema2.setCreditDest("" + tBalanceExch);
					}else{
						// The amount is made positive so that both sides are posted as
						// non-negative values on the opposite columns.
						tBalanceExch *= -1.0;
						tAccSubVoucherSchema2.setDebitSource("" + tBalanceExch);
						tAccSubVoucherSchema2.setDebitDest("" + tBalanceExch);
						tAccSubVoucherSchema1.setCreditDest("" + tBalanceExch);
					}
					// Each setArr is followed by its setItemArticle, so articles stay aligned with
					// the line just appended. Changing this order would mismatch them.
					setArr(tAccSubVoucherSchema1);
					tArrItemArticle = new String[5];
					tArrItemArticle[0] = tDirectionIdx01;
					// Items 1001 and 1002 get the XJ09 article on the adjusting line. Other items
					// get none.
					if(!tAccDetailBalanceSchema.getItemCode().equals("1001") && !tAccDetailBalanceSchema.getItemCode().equals("1002")){
						tArrItemArticle[1] = "";
					}else{
						tArrItemArticle[1] = "XJ09";
					}
					setItemArticle(tArrItemArticle);
					setArr(tAccSubVoucherSchema2);
					tArrItemArticle = new String[5];
					tArrItemArticle[0] = "4303";
					if(iCenterCode.equals("00000000")){
						tArrItemArticle[1] = "BM070000";
					}else{
						tArrItemArticle[1] = "";
					}
					setItemArticle(tArrItemArticle);
				}else{
					//科目带专项，按专项余额逐条生成调整分录
					tWhere02 = tWhere02 + " AND DirectionIdx='" + quoteLiteral(tDirectionIdx02) + "' AND Currency='"
						+ quoteLiteral(tAccDetailBalanceSchema.getCurrency()) + "'";
					tBLAccArticleBalance = new BLAccArticleBalance();
					tBLAccArticleBalance.query(tWhere02);
					for(int j=0;j<tBLAccArticleBalance.getSize();j++){
						AccSubVoucherSchema tAccSubVoucherSchema1 = new AccSubVoucherSchema();
						AccSubVoucherSchema tAccSubVoucherSchema2 = new AccSubVoucherSchema();
						tAccArticleBalanceSchema = new AccArticleBalanceSchema();
						tAccArticleBalanceSchema = tBLAccArticleBalance.getArr(j);
						tBalanceSource = Double.parseDouble(Str.chgStrZero(tAccArticleBalanceSchema.getBalanceSource()));
						tBalanceDest = Double.parseDouble(Str.chgStrZero(tAccArticleBalanceSchema.getBalanceDest()));
						tBalance = Str.round(tExchRate * tBalanceSource,8);
						tBalance = Str.round(tBalance,2);
						// Unlike the plain-item branch, this difference is not re-rounded and has
						// no one-cent threshold, so every article balance row yields a pair of
						// lines, even one whose difference is zero.
						tBalanceExch = tBalance - tBalanceDest;
						tAccSubVoucherSchema1.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
						tAccSubVoucherSchema1.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
						tAccSubVoucherSchema1.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
						tAccSubVoucherSchema1.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
						tAccSubVoucherSchema1.setRemark(tRemark);
						tAccSubVoucherSchema1.setItemCode(tAccDetailBalanceSchema.getItemCode());
						tAccSubVoucherSchema1.setDirectionIdx(tAccDetailBalanceSchema.getDirectionIdx());
						String[] tArrItemArticleTmp = null;
						// Every segment of the split DirectionOther is written back with a
						// trailing slash, for example "A1/XJ03" becomes "A1/XJ09/".
						tArrItemArticleTmp = tAccArticleBalanceSchema.getDirectionOther().split("/");
						String tDirectionOtherNew = "";
						//现金流量专项统一替换为XJ09
						for(int k=0;k<tArrItemArticleTmp.length;k++){
							// A DirectionOther segment shorter than two characters makes
							// substring(0,2) throw, so every segment is expected to carry a code
							// prefix of at least two letters.
							if(tArrItemArticleTmp[k].substring(0,2).equals("XJ")){
								tArrItemArticleTmp[k] = "XJ09";
							}
							tDirectionOtherNew = tDirectionOtherNew + tArrItemArticleTmp[k] + "/";
						}
						tAccSubVoucherSchema1.setDirectionOther(tDirectionOtherNew);
						tAccSubVoucherSchema1.setCurrency(tAccDetailBalanceSchema.getCurrency());
						tAccSubVoucherSchema1.setExchangeRate("" + tExchRate);
						tAccSubVoucherSchema2.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
						tAccSubVoucherSchema2.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
						tAccSubVoucherSchema2.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
						tAccSubVoucherSchema2.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
						tAccSubVoucherSchema2.setRemark(tRemark);
						tAccSubVoucherSchema2.setItemCode("4303");
						tAccSubVoucherSchema2.setDirectionIdx("00");
						if(iCenterCode.equals("00000000")){
							tAccSubVoucherSchema2.setDirectionOther("BM070000/");
						}else{
							tAccSubVoucherSchema2.setDirectionOther("");
						}
						tAccSubVoucherSchema2.setCurrency(tBWB);
						tAccSubVoucherSchema2.setExchangeRate("1.0000");
						// A zero difference falls into the else branch and posts 0.0 debit and
						// credit amounts.
						if(tBalanceExch > 0.0){
							tAccSubVoucherSchema1.setDebitDest("" + tBalanceExch);
							tAccSubVoucherSchema2.setCreditSource("" + tBalanceExch);
							tAccSubVoucherSchema2.setCreditDest("" + tBalanceExch);
						}else{
							tBalanceExch *= -1.0;
							tAccSubVoucherSchema2.setDebitSource("" + tBalanceExch);
							tAccSubVoucherSchema2.setDebitDest("" + tBalanceExch);
							tAccSubVoucherSchema1.setCreditDest("" + tBalanceExch);
						}
						setArr(tAccSubVoucherSchema1);
						tArrItemArticle = new String[5];
						tArrItemArticle[0] = tDirectionIdx01;
						String[] tArrItemArticle01 = null;
						tArrItemArticle01 = tAccArticleBalanceSchema.getDirectionOther().split("/");
						for(int n=0;n<tArrItemArticle01.length;n++){
							if(tArrItemArticle01[n].substring(0,2).equals("XJ")){
								tArrItemArticle01[n] = "XJ09";
							}
							// Slot 0 holds the item code, so at most four DirectionOther segments
							// fit in the five-slot array; a fifth segment would overflow it.
							tArrItemArticle[n+1] = tArrItemArticle01[n];
						}
						setItemArticle(tArrItemArticle);
						setArr(tAccSubVoucherSchema2);
						tArrItemArticle = new String[5];
						tArrItemArticle[0] = "4303";
						if(iCenterCode.equals("00000000")){
							tArrItemArticle[1] = "BM070000";
						}else{
							tArrItemArticle[1] = "";
						}
						setItemArticle(tArrItemArticle);
					}
				}
			}
		}
		// After all pairs are appended, lines are combined and ordered. The item detail is then
		// rebuilt, so it reflects the merged lines.
		voucherComp("111");
		voucherOrder();
		initItemDetail();
		getItemDetail();
	}

	/**
	 * evaluate 用明细余额信息生成凭证分录行
	 * @param iAccDetailBalanceSchema
	 * @return
	 * @throws Exception
	 */
	public AccSubVoucherSchema evaluate(AccDetailBalanceSchema iAccDetailBalanceSchema) throws Exception{
		AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
		tAccSubVoucherSchema.setCenterCode(iAccDetailBalanceSchema.getCenterCode());
		tAccSubVoucherSchema.setAccBookType(iAccDetailBalanceSchema.getAccBookType());
		tAccSubVoucherSchema.setAccBookCode(iAccDetailBalanceSchema.getAccBookCode());
		tAccSubVoucherSchema.setYearMonth(iAccDetailBalanceSchema.getYearMonth());
		tAccSubVoucherSchema.setItemCode(iAccDetailBalanceSchema.getItemCode());
		tAccSubVoucherSchema.setF01(iAccDetailBalanceSchema.getF01());
		tAccSubVoucherSchema.setF02(iAccDetailBalanceSchema.getF02());
		tAccSubVoucherSchema.setF03(iAccDetailBalanceSchema.getF03());
		tAccSubVoucherSchema.setF04(iAccDetailBalanceSchema.getF04());
		tAccSubVoucherSchema.setF05(iAccDetailBalanceSchema.getF05());
		tAccSubVoucherSchema.setF06(iAccDetailBalanceSchema.getF06());
		tAccSubVoucherSchema.setF07(iAccDetailBalanceSchema.getF07());
		tAccSubVoucherSchema.setF08(iAccDetailBalanceSchema.getF08());
		tAccSubVoucherSchema.setF09(iAccDetailBalanceSchema.getF09());
		tAccSubVoucherSchema.setF10(iAccDetailBalanceSchema.getF10());
		tAccSubVoucherSchema.setF11(iAccDetailBalanceSchema.getF11());
		tAccSubVoucherSchema.setF12(iAccDetailBalanceSchema.getF12());
		tAccSubVoucherSchema.setF13(iAccDetailBalanceSchema.getF13());
		tAccSubVoucherSchema.setF14(iAccDetailBalanceSchema.getF14());
		tAccSubVoucherSchema.setF15(iAccDetailBalanceSchema.getF15());
		tAccSubVoucherSchema.setF16(iAccDetailBalanceSchema.getF16());
		tAccSubVoucherSchema.setF17(iAccDetailBalanceSchema.getF17());
		tAccSubVoucherSchema.setF18(iAccDetailBalanceSchema.getF18());
		tAccSubVoucherSchema.setF19(iAccDetailBalanceSchema.getF19());
		tAccSubVoucherSchema.setF20(iAccDetailBalanceSchema.getF20());
		tAccSubVoucherSchema.setF21(iAccDetailBalanceSchema.getF21());
		tAccSubVoucherSchema.setF22(iAccDetailBalanceSchema.getF22());
		tAccSubVoucherSchema.setF23(iAccDetailBalanceSchema.getF23());
		tAccSubVoucherSchema.setF24(iAccDetailBalanceSchema.getF24());
		tAccSubVoucherSchema.setF25(iAccDetailBalanceSchema.getF25());
		tAccSubVoucherSchema.setF26(iAccDetailBalanceSchema.getF26());
		tAccSubVoucherSchema.setF27(iAccDetailBalanceSchema.getF27());
		tAccSubVoucherSchema.setF28(iAccDetailBalanceSchema.getF28());
		tAccSubVoucherSchema.setF29(iAccDetailBalanceSchema.getF29());
		tAccSubVoucherSchema.setF30(iAccDetailBalanceSchema.getF30());
		tAccSubVoucherSchema.setDirectionIdx(iAccDetailBalanceSchema.getDirectionIdx());
		tAccSubVoucherSchema.setCurrency(iAccDetailBalanceSchema.getCurrency());
		return tAccSubVoucherSchema;
	}

	/*按科目方向拼接各分录行的辅助项代码和名称，放入明细辅助项*/
	public void setSegmentCol() throws Exception{
		new DBAccItemDefine();
		DBAccMainDirection tDBAccMainDirection = new DBAccMainDirection();
		DBAccSubDirection tDBAccSubDirection = new DBAccSubDirection();
		DBAccSegmentValue tDBAccSegmentValue = new DBAccSegmentValue();
		AccSubVoucherSchema mAccSubVoucherSchema = new AccSubVoucherSchema();

    String oItemDirection="";
    String tmpDirection="";
    String tmpDirection2="";
    String oItemCodeName="";
    String oItemCode="";
    String itemDetail[]=new String[2];
    int tIndex=0;
	try{ 
	for(int i=0;i<getSize();i++){
    mAccSubVoucherSchema=getArr(i);
    oItemCode=mAccSubVoucherSchema.getItemCode();
    oItemCodeName="";
	tmpDirection=tDBAccMainDirection.getDirectionCode(mAccSubVoucherSchema.getAccBookType(),mAccSubVoucherSchema.getAccBookCode(),
        mAccSubVoucherSchema.getCenterCode(),"1");
    tDBAccSubDirection.getInfo(mAccSubVoucherSchema.getAccBookType(),mAccSubVoucherSchema.getAccBookCode(),
        mAccSubVoucherSchema.getCenterCode(),tmpDirection,
        mAccSubVoucherSchema.getItemCode());
         	
	//k=0取DirectionIdx，k=1取DirectionOther
	for(int k=0;k<2;k++){
	  	
	if(k==0){
		tmpDirection2=tDBAccSubDirection.getDirectionIdx();
		// "00" stands for no direction index, so it is treated as empty and contributes nothing.
		if(tmpDirection2.equals("00"))
			tmpDirection2="";
	}
	if(k==1){ 
		tmpDirection2=tDBAccSubDirection.getDirectionOther();
	}
    // The direction string is a list of "Fnn/" tokens. Each pass takes the number after the first
    // character up to the slash and consumes that token, so a string without a trailing slash
    // loses its last token.
    while (true)
    {
    	//对字符串中的数字进行分解
      	tIndex=tmpDirection2.indexOf("/");
      	if(tIndex<0)
      		break;
      	int mEnd=tmpDirection2.length();
      	// The first character is skipped, for example "F07/" gives 7. A non-numeric token throws
      	// NumberFormatException.
      	int Fno=Integer.parseInt(tmpDirection2.substring(1,tIndex));
      	switch(Fno)
      	{
      		case 1:
              oItemDirection=mAccSubVoucherSchema.getF01();
              break;	
          	case 2:
              oItemDirection=mAccSubVoucherSchema.getF02();	
          	break;
          	case 3:	
              oItemDirection=mAccSubVoucherSchema.getF03();	
          	break;	
          	case 4:
              oItemDirection=mAccSubVoucherSchema.getF04();
          	break; 	
          	case 5:
            	oItemDirection=mAccSubVoucherSchema.getF05();
          	break;	  
          	case 6:
            	oItemDirection=mAccSubVoucherSchema.getF06();
          	break;	
          	case 7:
            	oItemDirection=mAccSubVoucherSchema.getF07();
          	break;	
          	case 8:	
            	oItemDirection=mAccSubVoucherSchema.getF08();
      		break;	
          	case 9:
            	oItemDirection=mAccSubVoucherSchema.getF09();
          	break;	
          	case 10:
            	oItemDirection=mAccSubVoucherSchema.getF10();	
          	break;	
          	case 11:
              oItemDirection=mAccSubVoucherSchema.getF11();
          	break; 	
          	case 12:	
            	oItemDirection=mAccSubVoucherSchema.getF12();
          	break;
          	case 13:
            	oItemDirection=mAccSubVoucherSchema.getF13();	
      		break;	  
          	case 14:
            	oItemDirection=mAccSubVoucherSchema.getF14();
          	break; 	
          	case 15:	
            	oItemDirection=mAccSubVoucherSchema.getF15();
          	break;	  
          	case 16:
            	oItemDirection=mAccSubVoucherSchema.getF16();	
          	break;	  
          	case 17:
          		oItemDirection=mAccSubVoucherSchema.getF17();
          	break;	  
          	case 18:	
            	oItemDirection=mAccSubVoucherSchema.getF18();
          	break; 	
          	case 19:
            	oItemDirection=mAccSubVoucherSchema.getF19();
          	break; 	
          	case 20:
            	oItemDirection=mAccSubVoucherSchema.getF20();	
          	break;	 
          	case 21:
            	oItemDirection=mAccSubVoucherSchema.getF21();
          	break;	  
          	case 22:	
            	oItemDirection=mAccSubVoucherSchema.getF22();
          	break; 	
          	case 23:	
            	oItemDirection=mAccSubVoucherSchema.getF23();
          	break; 	
          	case 24:	
            	oItemDirection=mAccSubVoucherSchema.getF24();
          	break; 	
          	case 25:	
            	oItemDirection=mAccSubVoucherSchema.getF25();
          	break;	  
          	case 26:	
            	oItemDirection=mAccSubVoucherSchema.getF26();
          	break; 	
          	case 27:	
            	oItemDirection=mAccSubVoucherSchema.getF27();
          	break;	 
          	case 28:	
            	oItemDirection=mAccSubVoucherSchema.getF28();
          	break; 	
          	case 29:	
            	oItemDirection=mAccSubVoucherSchema.getF29();
          	break; 	
          	case 30:	
            	oItemDirection=mAccSubVoucherSchema.getF30();
          	break; 		
      	}
      	// A number outside 1 to 30 leaves oItemDirection at the previous token's value, since it
      	// is not reset per token. Empty field values are skipped in both the code and the name
      	// path.
      	if(!oItemDirection.trim().equals("")){
        	oItemCode=oItemCode.trim()+"/"+oItemDirection.trim();
        	tDBAccSegmentValue.getInfo(mAccSubVoucherSchema.getAccBookType(),
        	mAccSubVoucherSchema.getCenterCode(),mAccSubVoucherSchema.getItemCode(),
        	tmpDirection2.substring(0,tIndex),oItemDirection);
        	oItemCodeName=oItemCodeName.trim()+"/"+tDBAccSegmentValue.getValueName().trim(); 
      	}
      	tmpDirection2=tmpDirection2.substring(tIndex+1,mEnd); 
    }
	}
	// A trailing slash is added only when at least one segment was appended, so a line with no
	// directions keeps its bare item code and an empty name.
	if(oItemCode.indexOf("/")>=0) {
		oItemCode=oItemCode.trim()+"/";
		oItemCodeName=oItemCodeName.trim()+"/";
	}
    itemDetail[0]=oItemCode;
    itemDetail[1]=oItemCodeName;
    setItemDetail(i,itemDetail);
  }
	}catch(Exception e){
    throw e;
  	} 
   }

	/**
	 * Adds one line on account 4303 when rounded debit and credit totals differ and the voucher
	 * holds a non-CNY line. Parsing throws if any DebitDest or CreditDest is null or not a number.
	 */
	public void balanceSub() throws Exception {
		AccSubVoucherSchema accSubVoucherSchema = null;
		double dblSumDebit = 0;
		double dblSumCredit = 0;
		boolean blnFlag = false;

		for (int j = 0; j < getSize(); j++) {
			dblSumDebit = dblSumDebit + Double.parseDouble(getArr(j).getDebitDest());
			dblSumCredit = dblSumCredit + Double.parseDouble(getArr(j).getCreditDest());
		}

		dblSumDebit = Str.round(dblSumDebit, 2);
		dblSumCredit = Str.round(dblSumCredit, 2);
		// The sums are rounded to 2 places before comparing, so float noise from adding many
		// parsed amounts does not count as an imbalance.
		if (dblSumDebit != dblSumCredit) {
			String strCurrency = "CNY";
			// Only foreign-currency vouchers get an adjusting line; an all-CNY imbalance is left
			// as it is.
			for (int i = 1; i < getSize(); i++) {
				if (!getArr(i).getCurrency().equals(strCurrency)) {
					blnFlag = true;
					break;
				}
			}

			if (blnFlag) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				// The adjusting line copies every field of the last line, then overrides currency,
				// rate, account and side, so voucher-level fields stay consistent.
				accSubVoucherSchema.setSchema(getArr(getSize()-1));
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1");
				accSubVoucherSchema.setItemCode("4303");
				accSubVoucherSchema.setDirectionIdx("00");
				accSubVoucherSchema.setRemark("调整汇兑损益差");

				// The difference goes on the side that is short. Debit 100.00 and credit 99.98
				// gives a credit line of 0.02, making both totals 100.00.
				if ((dblSumDebit - dblSumCredit) > 0) {
					accSubVoucherSchema.setDebitSource("0");
					accSubVoucherSchema.setDebitDest("0");
					accSubVoucherSchema.setCreditSource("" + (dblSumDebit - dblSumCredit));
					accSubVoucherSchema.setCreditDest("" + (dblSumDebit - dblSumCredit));
				}
				else {
					accSubVoucherSchema.setDebitSource("" + (dblSumCredit - dblSumDebit));
					accSubVoucherSchema.setDebitDest("" + (dblSumCredit - dblSumDebit));
					accSubVoucherSchema.setCreditSource("0");
					accSubVoucherSchema.setCreditDest("0");
				}
				setArr(accSubVoucherSchema);
				return;
			}
		}
	}

	/**
	* 自动计算营业税,附加税
	*/
	public void autoCreateTax(String iAccBookType, String iAccBookCode, String iCenterCode,String iBranchCode,
							  String iYearMonth) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		/**
		  *	按照科目4101汇总凭证子表的贷方余额，据此计算营业税及附加税
		  */
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String strWherePart = "";
		String[] arrItemArticle = null;
		// Single quotes in the inputs are doubled because they are joined into SQL text.
		// iBranchCode is not used in SQL and is not escaped.
		String strAccBookType = escapeSQLValue(iAccBookType);
		String strAccBookCode = escapeSQLValue(iAccBookCode);
		String strCenterCode = escapeSQLValue(iCenterCode);
		String strYearMonth = escapeSQLValue(iYearMonth);

		try {
			// Null amounts are set to 0 first because CreditDest-DebitDest in the query below
			// yields NULL if either side is null, which would drop that line from the SUM.
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
					 + " AND CenterCode='" + strCenterCode + "' AND YearMonth='" + strYearMonth
					 + "'" + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					 + "'";

			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
					 + " AND CenterCode='" + strCenterCode + "' AND YearMonth='" + strYearMonth
					 + "'" + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					 + "' ";

			updateBySQL(strSQL1);
			updateBySQL(strSQL2);

			// Sums credit minus debit of account 4101 per indicator (F05) for the book and month,
			// so each row is the net credit balance that becomes the tax base. F05 is carried into
			// DirectionOther of the new rows.
			strSQL = " SELECT AccBookType,AccBookCode,YearMonth,ItemCode, DirectionOther,F05,"
				   + "SUM(CreditDest-DebitDest) AS CreditDest "
					+ " FROM AccSubVoucher "
					+ " WHERE AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					+ "' AND YearMonth='" + strYearMonth
					+ "' AND ItemCode='4101' "
					+ " GROUP BY AccBookType,AccBookCode,YearMonth,ItemCode,"
					+ "DirectionOther,F05 "
					+ " ORDER BY ItemCode,DirectionOther ";

			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				// The center code is fixed for generated rows, whatever iCenterCode was passed.
				schema.setCenterCode("31024000");
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));

				// 录入机构为空时取中心代码
				if (iBranchCode.equals(""))
					iBranchCode = schema.getCenterCode();

				schema.setF26(iBranchCode);
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
				schema.setDirectionOther(resultSet.getString("F05"));
				schemasTemp.add(schema);
			}
			resultSet.close();

			/**
				*	根据税率表取对应的税率，未配置时取默认税率
			 */
			//营业税
			BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
			double dblSalesRate = 0;
			double dblConstructRate = 0;
			double dblEducationRate = 0;
			double dblRiverRate = 0;

			// Only rates still open (EndYearMonth null) that began on or before the month apply;
			// when several match, the first row returned is used.
			String strWhereRate = " AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "'"
				+ " AND BeginYearMonth<='" + strYearMonth + "' AND EndYearMonth IS NULL ";

			//营业税
			blAccTaxRate.query(strWhereRate + " AND TaxKind='sales' ");
			if (blAccTaxRate.getSize() > 0) {
				// Configured rates are rounded to 2 places, so a rate finer than 0.01 cannot be
				// stored here.
				dblSalesRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				// Defaults apply when no rate is configured: sales 0.05, construct 0.07, education
				// 0.03, river 0.01.
				dblSalesRate = 0.05;
			}

			//城建税
			blAccTaxRate.query(strWhereRate + " AND TaxKind='construct' ");
			if (blAccTaxRate.getSize() > 0) {
				dblConstructRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblConstructRate = 0.07;
			}

			//教育费附加
			blAccTaxRate.query(strWhereRate + " AND TaxKind='education' ");
			if (blAccTaxRate.getSize() > 0) {
				dblEducationRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblEducationRate = 0.03;
			}

			//河道费
			blAccTaxRate.query(strWhereRate + " AND TaxKind='river' ");
			if (blAccTaxRate.getSize() > 0) {
				dblRiverRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblRiverRate = 0.01;
			}
			// 免税的指标列表
			String[] arrFreeTaxXZ = null;
			arrFreeTaxXZ = new String[]{"XZ3101", "XZ3102", "XZ3103", "XZ3104", "XZ3105", "XZ3106", "XZ3107", "XZ3108",
									   "XZ3109", "XZ3110", "XZ3111", "XZ3112", "XZ3113", "XZ3114", "XZ3115", "XZ3120",
									   "XZ3199", "XZ3201", "XZ3202", "XZ3203", "XZ3204", "XZ3205", "XZ3206", "XZ3207",
									   "XZ3208", "XZ3209", "XZ3210", "XZ3211", "XZ3212", "XZ3213", "XZ3215", "XZ3216",
									   "XZ3217", "XZ3299", "XZ3117","XZ3118" };
			boolean bFreeFlag = false;

			// **********************************************************************************
			// 营业税费与地方税保存-凭证子表
			// **********************************************************************************
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee06 = 0.00;

			// 营业税
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				// A zero net balance produces no line, so no zero-amount debit lines are written.
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						// Indicators in the exempt list get no tax line in any of the four taxes.
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					// The flag is shared by all loops and must be cleared before the next row, or
					// every later row would also be skipped.
					bFreeFlag = false;
					continue;
				}
				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "营业税金");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				// Each debit is rounded on its own and the credit total is the sum of the rounded
				// debits, so debit and credit of this tax always match exactly.
				accSubVoucherSchema.setDebitSource(""+Str.round(dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				// Each line gets a matching article entry; index 0 is account and direction, index
				// 1 the indicator, or empty for the summary credit line.
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}

			// 贷方
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "营业税金");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest("" + dblFee06);
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/01/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}

			// 城建费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}

				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "城建税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				// The surcharge base is the sales tax, not the revenue, so the rate is applied on
				// top of the sales rate; with defaults 10000.00 of revenue gives 10000 × 0.05 ×
				// 0.07 = 35.00.
				accSubVoucherSchema.setDebitSource("" + Str.round(dblConstructRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/02/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "城建税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(accSubVoucherSchema.getCreditSource());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/02/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
			// 教育费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}

				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("03/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "教育费附加");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				accSubVoucherSchema.setDebitSource("" + Str.round(dblEducationRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/03/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("03/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "教育费附加");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(accSubVoucherSchema.getCreditSource());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2149/01/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}

			// 河道费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}
				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("04/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "河道税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				accSubVoucherSchema.setDebitSource("" + Str.round(dblRiverRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/04/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("04/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "河道税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest("" + dblFee06);
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/04/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
		}
		catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}

	/**
	 * Returns null for null, which then appears in the SQL as the text null inside quotes.
	 */
	private static String escapeSQLValue(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeLiteral(String value)
    {
        // Doubling each single quote keeps a value inside its SQL string literal, e.g. O'Neil
        // becomes O''Neil. A null value stays null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 按税种计提税金：按险种计算各项目税额，生成借方明细记录和一条贷方合计记录。
     *
     * @param iAccBookType a <code>String</code> value
     * @param iAccBookCode a <code>String</code> value
     * @param iCenterCode a <code>String</code> value
     * @param iBranchCode a <code>String</code> value
     * @param iYearMonth a <code>String</code> value
     * @param strTaxRate a <code>String</code> value
     * @exception UserException if an error occurs
     * @exception Exception if an error occurs
     */
    public void autoCreateTaxManange(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth, String strTaxRate)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        String[] arrItemArticle = null;

        try
        {
            String strWherePart = "";

            // 将金额为null的记录全部置0.
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                      +" AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND YearMonth='"+escapeLiteral(iYearMonth)+"'"
                      +" AND AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                      +" AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND YearMonth='"+escapeLiteral(iYearMonth)+"'"
                      +" AND AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"' ";
            // Null amounts are set to zero first so that SUM(CreditDest-DebitDest) in the query
            // below counts every row. A null in either column would make that row's difference
            // null.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);

            // 获取税率，和对应的科目代码
            String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));
            Hashtable hashtable = new Hashtable();
            hashtable = taxRateCollection(dbpool,iCenterCode,strTaxKind);
            String strDebititem  = "";   // 借方科目代码
            String strCredititem = "";  // 贷方科目代码
            String strFreeRisk   = "";  // 免税险种集合
            String strTaxName    = "";     // 税种名
            String strYearMonth  = "";
            strDebititem = (String)hashtable.get("strDebititem");
            strCredititem= (String)hashtable.get("strCredititem");
            strFreeRisk  = (String)hashtable.get("strFreeRisk") ;
            strTaxName   = (String)hashtable.get("strTaxName") ;
            strYearMonth = (String)hashtable.get("strYearMonth");
            // From here on, hashtable holds only the nested rate table. The subject codes,
            // free-risk list and tax name were read out of the outer table above.
            hashtable    = (Hashtable)hashtable.get("keyToRateTable");

            // Schema实例集合
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
                     " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "+
                     " FROM AccSubVoucher "+
                     " WHERE AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"'"+
                     " AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND F26 LIKE '"+escapeLiteral(iBranchCode)+"%' AND YearMonth='"+escapeLiteral(iYearMonth)+"' AND ItemCode='6031' "+
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"+
                     "DirectionOther,F05,F28 "+
                     " ORDER BY ItemCode,DirectionOther ";     //取出所有险种利润值
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
            Vector schemasTemp = new Vector();  // 缓存将查询出的记录放在Vector对象中方便利用
            while(resultSet.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                // An empty branch code is replaced by the first row's center code. That value then
                // stays fixed for every later row.
                if(iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));
                // 这些税种使用杂项险种代码FY00
                if("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) ||
                   "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {
                    schema.setF18("FY00");
                }
                schema.setItemCode(resultSet.getString("ItemCode") + "");
                schema.setCreditDest(resultSet.getDouble("CreditDest") + "");
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                // 从税率缓存表中取该险种的税率
                String centercode = resultSet.getString("CenterCode");
                // F05 must be non-null and at least 4 characters long, otherwise substring throws.
                // The class code comes from its first 4 characters and the risk code from
                // character 2 onward.
                String f05 = resultSet.getString("F05").substring(0,4);
                String classCode = strModify(f05);
                String riskCode = resultSet.getString("F05").substring(2);
                schema.setF24(keyToTaxRate(centercode,classCode,riskCode,hashtable));
                schemasTemp.add(schema);
            }
            resultSet.close();

            // 累加借方金额
            double dblRate = 0; // 税率
            String checkFlag = "0";
            // The returned flag is written to F24 of every generated line, both debit and credit.
            checkFlag = checkSoleVoucher(dbpool,iCenterCode,iYearMonth,strDebititem,strCredititem,checkFlag);
            // 按机构标志确定机构代码
            String flag = "";
            String strSqlFlag = "select flag  from prpdcompany " + 
                    "where prpdcompany.comcode = '" + escapeLiteral(iCenterCode) + "' ";
            resultSet = dbpool.query(strSqlFlag) ;
            // flag stays empty when the company row is missing or its flag is neither "1" nor "2".
            // It is then passed on empty to getExcludeMoney and the item article.
            if (resultSet.next())
            {
                if ("1".equals(resultSet.getString("flag")))
                {
                    flag = "ZC00";
                }
                else if ("2".equals(resultSet.getString("flag")))
                {
                    flag = "ZC01";
                }
            }
            resultSet.close() ;

            boolean bFreeFlag = false; // 是否是免税险种
            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema tempSchema = null;
            double dblFee06           = 0;  // 借方金额合计

            for(int j=0; j<schemasTemp.size() && schemasTemp.size()!=0; j++)
            {
                tempSchema = new AccSubVoucherSchema();
                tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);

                if(Double.parseDouble(tempSchema.getCreditDest())==0)
                {
                    continue;  // 金额为零略过此项
                }
                // 免税险种集合包含此险种
                if(strFreeRisk!=null && (strFreeRisk.indexOf(strModify(tempSchema.getF05()))!=-1) )
                {
                    bFreeFlag = true;
                }
                // The flag is cleared before skipping so the next row starts as taxable.
                if(bFreeFlag)
                {
                    bFreeFlag = false;
                    continue;
                }

                // 如果不是免税险种,则计提费用。获取对应的税率
                dblRate = Double.parseDouble(tempSchema.getF24());
                // A zero rate means this risk produces no line and adds nothing to the credit
                // total.
                if(dblRate==0)
                {
                    continue;
                }

                // 借方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setF24         (checkFlag);
                // The debit subject is split at a fixed position: characters 0-3 are the item code
                // and everything from index 5 on is the direction index. For example, "6403/01"
                // gives "6403" and "01".
                accSubVoucherSchema.setItemCode    (strDebititem.substring(0,4));
                accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                accSubVoucherSchema.setDirectionOther    (tempSchema.getDirectionOther());
                accSubVoucherSchema.setF05         (tempSchema.getF05());
                accSubVoucherSchema.setF28         (tempSchema.getF28());
                accSubVoucherSchema.setRemark      ("计提" + iYearMonth + strTaxName);
                accSubVoucherSchema.setCurrency    ("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setCreditSource("0.0");
                double excludeMoney = 0; // 扣减金额

                // Only these tax kinds subtract an excluded amount from the base before the rate
                // is applied. For the others, excludeMoney stays 0.
                if ("sale".equals(strTaxKind) || "education".equals(strTaxKind) || "placeeducation".equals(strTaxKind)
                || "construct".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {

                    excludeMoney = getExcludeMoney(iCenterCode, iYearMonth,
                            accSubVoucherSchema.getF05(),
                            accSubVoucherSchema.getF28(), flag, strTaxKind);
                }
                System.out.println("----------excludeMoney---------------" + excludeMoney);
                // 四舍五入取值
                accSubVoucherSchema.setDebitSource(Str.round(( Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) - excludeMoney),4)),2)+"");
                accSubVoucherSchema.setCreditDest("0.0");
                accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
                // The credit total adds up the rounded debit amounts, so the single credit line
                // below equals the sum of the debit lines.
                dblFee06             +=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5] ;
                arrItemArticle[0] = strDebititem;
                // DirectionOther must have at least 19 characters. Characters 0-11 and 13-18 are
                // used, and index 12 is skipped.
                arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 12);
                arrItemArticle[2] = tempSchema.getDirectionOther().substring(13, 19);
                arrItemArticle[3] = flag;//机构代码
                if("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) ||
                   "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {
                    arrItemArticle[4] = tempSchema.getF18();
                }
                setItemArticle(arrItemArticle);
            }

            // A credit line is written only when at least one debit line was produced with a
            // nonzero total.
            if(dblFee06!=0)
            {
                // 贷方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setF24          (checkFlag);
                // Same fixed split as the debit subject: 4 characters of item code, then the rest
                // from index 5.
                accSubVoucherSchema.setItemCode     (strCredititem.substring(0,4));
                accSubVoucherSchema.setDirectionIdx (strCredititem.substring(5));
                accSubVoucherSchema.setRemark       ("计提" + iYearMonth + strTaxName);
                accSubVoucherSchema.setCurrency     ("CNY");
                accSubVoucherSchema.setExchangeRate ("1.0");
                accSubVoucherSchema.setDebitSource  ("0.0");
                accSubVoucherSchema.setCreditSource ( dblFee06 + "");
                accSubVoucherSchema.setDebitDest    ("0.0");
                accSubVoucherSchema.setCreditDest   (dblFee06 + "");
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5] ;
                arrItemArticle[0] = strCredititem;
                arrItemArticle[1] = getReFirstComcode(dbpool,iCenterCode);//机构代码
                setItemArticle(arrItemArticle);
            }
        }
        catch(UserException ue)
        {
        	ue.printStackTrace();
            // The transaction is rolled back before the exception is rethrown, and the pool is
            // closed in finally on every path.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Accrues the IBNR reserve as 4% of each 6511/01 balance. Each group gets one debit line on
     * 6502 and one credit line on 2603 of equal amount.
     */
    public void autoCreateIBNR(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        String[] arrItemArticle = null;
        String[] arrItemArticle1 = null;

        try
        {
            String strWherePart = "";

            // Schema实例集合
            strSQL = " SELECT  AccBookType,AccBookCode,CenterCode,YearMonth,DirectionOther,F05,F28,"
                     + "SUM(DebitDest-CreditDest) AS BalanceDest "
                     + "FROM AccArticleBalanceAll "
                     + " WHERE AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "'"
                     + " AND CenterCode='" + escapeLiteral(iCenterCode) + "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND DirectionIdx='6511/01'"
                     + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                     + "DirectionOther,F05,F28 "
                     + " ORDER BY ItemCode , DirectionOther ";
            if (logger.isDebugEnabled())
            {
                logger.debug("autoCreateIBNR(String, String, String, String, String) - " + strSQL);
            }

            ResultSet resultSet = dbpool.query(strSQL);

            AccArticleBalanceAllSchema schema = null;
            Vector schemasTemp = new Vector();  // 缓存将查询出的记录放在Vector对象中方便利用
            while (resultSet.next())
            {
                schema = new AccArticleBalanceAllSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                if (iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                // The debit-minus-credit balance is stored in the CreditDest field and read back
                // below as the base amount.
                schema.setCreditDest(resultSet.getDouble("BalanceDest") + "");
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                schemasTemp.add(schema);
            }
            resultSet.close();

            // 累加借方金额
            double dblSalesRate = 0.04; // 提取比例
            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema accSubVoucherSchema1 = null;
            AccArticleBalanceAllSchema tempSchema = null;
            double dblFee06 = 0;

            for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++)
            {
                tempSchema = new AccArticleBalanceAllSchema();
                tempSchema = (AccArticleBalanceAllSchema) schemasTemp.get(j);

                // Zero balances produce no lines. A negative balance still produces lines with
                // negative amounts.
                if (Double.parseDouble(tempSchema.getCreditDest()) == 0)
                {
                    continue;  // 金额为零略过此项
                }

                // 借方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setItemCode("" + "6502");
                accSubVoucherSchema.setDirectionIdx("" + "01/01/");
                accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
                accSubVoucherSchema.setF05(tempSchema.getF05());
                accSubVoucherSchema.setF28(tempSchema.getF28());
                accSubVoucherSchema.setRemark("计提" + iYearMonth + "已发生未报告提存未决赔款准备金");
                accSubVoucherSchema.setCurrency("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setCreditSource("0.0");
                // Source and destination amounts use the same expression, so both hold the same
                // 2-decimal value.
                accSubVoucherSchema.setDebitSource("" + Str.round(dblSalesRate * (Double.parseDouble(tempSchema.getCreditDest())), 2));
                accSubVoucherSchema.setCreditDest("0.0");
                accSubVoucherSchema.setDebitDest("" + Str.round(dblSalesRate * (Double.parseDouble(tempSchema.getCreditDest())), 2));
                dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5];
                arrItemArticle[0] = "6502/01/01/";
                // DirectionOther must have at least 19 characters, and only characters 13-18 are
                // used here.
                arrItemArticle[1] = tempSchema.getDirectionOther().substring(13, 19);
                setItemArticle(arrItemArticle);

                // 贷方一条，借贷金额互换
                accSubVoucherSchema1 = new AccSubVoucherSchema();
                accSubVoucherSchema1.setItemCode("" + "2603");
                accSubVoucherSchema1.setDirectionIdx("" + "01/01/");
                accSubVoucherSchema1.setDirectionOther(tempSchema.getDirectionOther());
                accSubVoucherSchema1.setF05(tempSchema.getF05());
                accSubVoucherSchema1.setF28(tempSchema.getF28());
                accSubVoucherSchema1.setRemark("计提" + iYearMonth + "已发生未报告未决赔款准备金");
                accSubVoucherSchema1.setCurrency("CNY");
                accSubVoucherSchema1.setExchangeRate("1.0");
                // The credit line copies the debit line's amounts with the sides swapped, so each
                // pair balances on its own.
                accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getDebitSource());
                accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getDebitDest());
                accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getCreditSource());
                accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getCreditDest());
                this.setArr(accSubVoucherSchema1);
                arrItemArticle1 = new String[5];
                arrItemArticle1[0] = "2603/01/01/";
                arrItemArticle1[1] = tempSchema.getDirectionOther().substring(13, 19);
                setItemArticle(arrItemArticle1);
            }
        }
        catch (UserException ue)
        {
            // Rollback and rethrow happen without printing the stack, and the pool is closed in
            // finally.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
	/**
	 * 计提自动记账：自动产生印花税凭证
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void autoCreateYHTax(String iAccBookType,String iAccBookCode,
								String iCenterCode,String iBranchCode,
								String iYearMonth) 
	throws UserException,Exception{
		//声明数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "";//支出/成本为空的记录全部置0,避免空值无法计算
		String strSQL2 = "";//收入/负债为空的记录全部置0,避免空值无法计算
		String strSQL = "";
		String[] arrItemArticle = null;

		try{
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
				+" AND CenterCode='"+iCenterCode+"' AND YearMonth='"+iYearMonth+"'"
				+" AND AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'";
			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
				+" AND CenterCode='"+iCenterCode+"' AND YearMonth='"+iYearMonth+"'"
				+" AND AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' ";
			updateBySQL(strSQL1);
			updateBySQL(strSQL2);
			strSQL = " SELECT AccBookType,AccBookCode,YearMonth,ItemCode, DirectionOther,F05,"+
					 "SUM(CreditDest-DebitDest) AS CreditDest "+
					 " FROM AccSubVoucher "+
					 " WHERE AccBookType='"+iAccBookType+"'"+
					 " AND AccBookCode='"+iAccBookCode+"'"+
					 " AND CenterCode='"+iCenterCode+"'"+
					 " AND YearMonth='"+iYearMonth+"'"+
					 " AND ItemCode='6031' "+
					 " GROUP BY AccBookType,AccBookCode,YearMonth,ItemCode,"+
					 " DirectionOther,F05 "+
					 " ORDER BY ItemCode,DirectionOther ";
			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			while(resultSet.next())
			{
				 schema = new AccSubVoucherSchema();
				 schema.setAccBookType(resultSet.getString("AccBookType"));
				 schema.setAccBookCode(resultSet.getString("AccBookCode"));
				 schema.setCenterCode(iCenterCode);
				 schema.setYearMonth(resultSet.getString("YearMonth"));
				 if(iBranchCode.equals("")){
				 	iBranchCode = schema.getCenterCode();
				 }
				 schema.setF26(iBranchCode);
				 schema.setItemCode(""+resultSet.getString("ItemCode"));
				 schema.setDirectionOther(resultSet.getString("DirectionOther"));
				 schema.setF05(resultSet.getString("F05"));
				 schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
				 schemasTemp.add(schema);
			}
			resultSet.close();
			//BL初始化
			BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
			double dblStampRate = 0;
			String strFreeRisk = "";
			String strDebititem ="";
			String strCredititem = "";
			String strWhereRate = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'"+
								  " AND CenterCode='"+iCenterCode+"' AND BeginYearMonth<='"+iYearMonth+"'"+
								  " AND EndYearMonth IS NULL ";
			String strRate = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'"+
							 " AND CenterCode='"+"999999"+"' AND BeginYearMonth<='"+iYearMonth+"'"+
							 " AND EndYearMonth IS NULL ";
			blAccTaxRate.query(strWhereRate+" AND TaxKind='stamp' ");//采用费率表的中心代码,如无则用集团中心代码
			if(blAccTaxRate.getSize()>0){
				dblStampRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()),3);
				strFreeRisk = blAccTaxRate.getArr(0).getFreeRisk();
				strDebititem = blAccTaxRate.getArr(0).getDebititem();
				strCredititem = blAccTaxRate.getArr(0).getCredititem();
			}else{
				blAccTaxRate.query(strRate+" AND TaxKind='stamp' ");
				if(blAccTaxRate.getSize()>0){//如果本地中心没有,则使用集团
					dblStampRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()),3);
				strFreeRisk = blAccTaxRate.getArr(0).getFreeRisk();
				strDebititem = blAccTaxRate.getArr(0).getDebititem();
				strCredititem = blAccTaxRate.getArr(0).getCredititem();
				}else{//如果都没有,费率取默认值
					dblStampRate = 0.001;
				}
			}
			boolean bFreeFlag = false;
			AccSubVoucherSchema accSubVoucherSchema=null;
			AccSubVoucherSchema tempSchema =null;
			double dblFee = 0;
			for(int j =0;j <schemasTemp.size() && schemasTemp.size()!=0; j++)
			{
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				//如果在免税费用类型中,要去掉,不计提
				if(strFreeRisk!=null &&strFreeRisk.indexOf(tempSchema.getF05())!=-1)
				bFreeFlag = true;

				if(bFreeFlag){
					bFreeFlag = false;
				}
				else{
					accSubVoucherSchema = new AccSubVoucherSchema();
					//科目串: 前4位为科目代码,第6位起为方向序号
					accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
					accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
					accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
					accSubVoucherSchema.setF05(tempSchema.getF05());
					accSubVoucherSchema.setF28(tempSchema.getF28());
					accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
					accSubVoucherSchema.setCurrency("CNY");
					accSubVoucherSchema.setExchangeRate("1.0");
					accSubVoucherSchema.setCreditSource("0.0");
					accSubVoucherSchema.setDebitSource(""+Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2));
					accSubVoucherSchema.setCreditDest("0.0");
					accSubVoucherSchema.setDebitDest(""+Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2));
					dblFee = dblFee + Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2);
					setArr(accSubVoucherSchema);
					arrItemArticle = new String[5];
					arrItemArticle[0] = strDebititem;
					arrItemArticle[1] = tempSchema.getDirectionOther().substring(0,12);
					arrItemArticle[2] = tempSchema.getDirectionOther().substring(13,19);
					setItemArticle(arrItemArticle);
				}
			}
			if(dblFee != 0){
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
				accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
				accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(""+dblFee);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(""+dblFee);
				setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = strCredititem;
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
	}
	
//计提当月保险保障基金凭证
	public void autoCreateCorpus( String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth ) throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		String strSQL1 = "";
		String strSQL2 = "";
        String strSQL = "";
        String[] arrItemArticle = null;
        
		try
		{
			String remarkYearMonth = iYearMonth;
			// Only the values placed inside quoted literals are escaped by doubling single quotes.
			// The unescaped month is kept separately for the remark text.
			iCenterCode = escapeSqlString( iCenterCode );
			iYearMonth = escapeSqlString( iYearMonth );
			iAccBookType = escapeSqlString( iAccBookType );
			iAccBookCode = escapeSqlString( iAccBookCode );
			strSQL1 = "UPDATE AccSubVoucher"
				+ " SET DebitDest=0,DebitSource=0"
				+ " WHERE DebitDest IS NULL "
				+ " AND CenterCode='" + iCenterCode + "'"
				+ " AND YearMonth='" + iYearMonth + "'"
				+ " AND AccBookType='" + iAccBookType + "'"
				+ " AND AccBookCode='" + iAccBookCode + "'";
			strSQL2 = "UPDATE AccSubVoucher"
				+ " SET CreditDest=0,CreditSource=0"
				+ " WHERE CreditDest IS NULL "
				+ " AND CenterCode='" + iCenterCode + "'"
				+ " AND YearMonth='" + iYearMonth + "'"
				+ " AND AccBookType='" + iAccBookType + "'"
				+ " AND AccBookCode='" + iAccBookCode + "' ";
			// Both updates run before the summing query because credit minus debit in SQL yields
			// NULL when either side is NULL, which would drop that row's amount from the sums.
			updateBySQL( strSQL1 );
			updateBySQL( strSQL2 );

			// Each of the three items is summed per F05 and per a code cut from DirectionOther:
			// nine characters from position 10 when F05 starts with '0507', otherwise seven. Left
			// and right outer joins combined by UNION keep a code that appears under only some of
			// the items, so no amount drops out. The joins match on book, month and that code, not
			// on F05.
			strSQL    ="SELECT DISTINCT * FROM "
					+" (SELECT C.DirectionOther,C.F05,C.YearMonth,C.AccBookType,"
					+" C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "
					+" (SELECT DISTINCT DirectionOther,F05,YearMonth,AccBookType,"
					+" AccBookCode,CreditDest6031,DebitDest6541 FROM "
					+"(SELECT A.DirectionOther,A.F05,A.YearMonth,A.AccBookType,"
					+" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode,"
					+" (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,"
					+"SUM((case ItemCode when '6031' then CreditDest end)-"
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031'"
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A " 
					+"left outer join " 
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+"F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541" 
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+"GROUP BY AccBookType,AccBookCode,YearMonth,"
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+" on A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND A.DirectionOther=B.DirectionOther" 
					+" )S UNION "
					+" ( SELECT B.DirectionOther,B.F05,B.YearMonth,B.AccBookType,"
					+" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 " 
					+" FROM " 
					+" (SELECT AccBookType,AccBookCode,YearMonth, ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031'" 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A "
					+" right outer join  "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' "
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+"  on A.AccBookType=B.AccBookType "
					+" AND  A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND  A.DirectionOther=B.DirectionOther)) C "
					+"left outer join "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6032' then CreditDest end)-" 
					+"(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6032'" 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) D "
					+" on  C.AccBookType=D.AccBookType "
					+" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+" AND C.DirectionOther=D.DirectionOther "
					+" ) T UNION "
					+" (SELECT D.DirectionOther,D.F05,D.YearMonth,D.AccBookType,"
					+" D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 " 
					+" FROM "
					+" (SELECT DISTINCT DirectionOther,F05,YearMonth,AccBookType,"
					+" AccBookCode,CreditDest6031,DebitDest6541 "
					+" FROM "
					+" (SELECT A.DirectionOther,A.F05,A.YearMonth,A.AccBookType, "
					+" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 " 
					+" FROM "
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"				
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth, " 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) A "
					+"left outer join  "	
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B " 
					+" on  A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " 
					+" AND A.DirectionOther=B.DirectionOther " 
					+" )V UNION "
					+" ( SELECT B.DirectionOther,B.F05,B.YearMonth,B.AccBookType,"
					+" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+" FROM "
					+"(SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A "
					+" right outer join  "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+" on A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND A.DirectionOther=B.DirectionOther)) C "
					+"right outer join  "	
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6032' then CreditDest end)-" 
					+"(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6032' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) D "
					+" on C.AccBookType=D.AccBookType "
					+" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+" AND C.DirectionOther=D.DirectionOther) ";
		
		   ResultSet resultSet = dbpool.query( strSQL );
		  
		   AccSubVoucherSchema schema = null;
		   Vector schemasTemp = new Vector();
		
		   while( resultSet.next() ){
			
			   schema = new AccSubVoucherSchema();			
			   schema.setCenterCode("0000000000");
			   schema.setYearMonth(resultSet.getString( "YearMonth" ));
			   schema.setAccBookType(resultSet.getString("AccBookType"));
			   schema.setAccBookCode(resultSet.getString( "AccBookCode" ));
			   // An empty branch code is replaced by the fixed center code the first time and then
			   // stays set, so every later row uses that same value.
			   if( iBranchCode.equals("") == true )
 		           iBranchCode = schema.getCenterCode();
			   schema.setF26( iBranchCode );
			   
			   schema.setF05(resultSet.getString("F05"));
			   schema.setCreditDest(resultSet.getDouble( "CreditDest6031" )+"");
			   schema.setDebitDest(resultSet.getDouble( "DebitDest6541" )+"");
			   schema.setCreditSource(resultSet.getDouble( "CreditDest6032" )+"");
               schema.setDirectionOther(resultSet.getString( "DirectionOther" ));                         
			   schemasTemp.add( schema );
	
		}
		resultSet.close();

		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		double dblFee01 = 0;
		for(int j=0;j<schemasTemp.size();j++)
		{
			// The new instance is replaced at once by the stored one from the list.
			tempSchema = new AccSubVoucherSchema();
			tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
			
			// Rows whose three amounts add to zero produce no 6601 line, and a missing column
			// counts as zero here because getDouble returns 0 for SQL NULL.
			if((Double.parseDouble(tempSchema.getCreditDest())
					    +Double.parseDouble(tempSchema.getCreditSource())
						+Double.parseDouble(tempSchema.getDebitDest()))!=0)
			{
			//按1%计提，借方6601
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setItemCode("6601");
			accSubVoucherSchema.setDirectionIdx("23");
			accSubVoucherSchema.setRemark("计提"+remarkYearMonth+"保险保障基金");
			accSubVoucherSchema.setCurrency("CNY");
			accSubVoucherSchema.setExchangeRate("1.0");
			accSubVoucherSchema.setCreditSource("0.0");
			// One percent of the row's three amounts, rounded to two places; for 6031 = 1000.00,
			// 6541 = -200.00 and 6032 = 55.50 the debit is round(0.01 * 855.50, 2) = 8.56.
			accSubVoucherSchema.setDebitSource(""+Str.round(0.01*(Double.parseDouble(tempSchema.getCreditDest())
																+Double.parseDouble(tempSchema.getCreditSource())
																+Double.parseDouble(tempSchema.getDebitDest())),2));
			accSubVoucherSchema.setCreditDest("0.0");
			accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
			
			// Only amounts actually booked to 6601 add to this total, which becomes the single
			// 2221 credit line.
			dblFee01 += Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
			setArr( accSubVoucherSchema );
			arrItemArticle = new String[5];
			arrItemArticle[0] = "6601";
			arrItemArticle[1] = tempSchema.getF05();
			setItemArticle( arrItemArticle );
			}
		}
		//贷方2221合计
		if(dblFee01 != 0 )
		{
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setItemCode("2221");
			accSubVoucherSchema.setDirectionIdx("07");
			accSubVoucherSchema.setRemark("计提"+remarkYearMonth+"保险保障基金");
			accSubVoucherSchema.setCurrency("CNY");
			accSubVoucherSchema.setExchangeRate("1.0");
			accSubVoucherSchema.setDebitSource("0.0");
			accSubVoucherSchema.setCreditSource(dblFee01+"");
			accSubVoucherSchema.setDebitDest("0.0");
			accSubVoucherSchema.setCreditDest(dblFee01+"");
			setArr( accSubVoucherSchema );
			arrItemArticle = new String[5];
			arrItemArticle[0] = "2221";
			arrItemArticle[1] = "";
			setItemArticle( arrItemArticle );
		}
		
	}
	catch( UserException ue )
	{
		// Any failure, including one from the two zero-filling updates, rolls back the
		// connection's transaction before the exception is passed on unchanged.
		dbpool.rollbackTransaction();
		throw ue;
	}
	catch( Exception e )
	{
		dbpool.rollbackTransaction();
	    throw e;
	}
	finally
	{
		// The pool is closed on every path, after the rollback when there is an error.
		dbpool.close();
	}
}

	/**
	 * A null value stays null, so it is put into the SQL as the text null inside quotes.
	 */
	private static String escapeSqlString( String value )
	{
		if( value == null )
			return null;
		return value.replace( "'", "''" );
	}
    public void autoCreatePremiumReserve(String iAccBookType, String iAccBookCode, String iCenterCode,
                                         String iBranchCode, String iYearMonth, String strTaxRate) throws UserException, Exception {
        // 定义变量
       DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String[] arrItemArticle = null;



        try {
                strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode='" + iCenterCode + "' AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode  + "'";
                strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode='" + iCenterCode + "' AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode+  "' ";
                updateBySQL(strSQL1);
                updateBySQL(strSQL2);




            String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));
            Hashtable htTaxRate = new Hashtable();
            htTaxRate = taxRateCollection(dbpool,iCenterCode, strTaxKind);
            String strDebititem = (String) htTaxRate.get("strDebititem"); //借方item_code
            String strCredititem = (String) htTaxRate.get("strCredititem"); //贷方item_code
            String strFreeRisk = (String)htTaxRate.get("strFreeRisk");
            String strTaxName = (String) htTaxRate.get("strTaxName");
           String strYearMonth = (String) htTaxRate.get("strYearMonth");
            htTaxRate = (Hashtable) htTaxRate.get("keyToRateTable");

           strSQL = "SELECT DISTINCT * FROM  "+
             "(SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType,"+
                             " C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "+
                               " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"+
                               " AccBookCode,CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType,"+
                             " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "+
                               " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                      " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02') "+

                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     "F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "left outer join "+
                " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
               "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02') "+
                                     "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     "F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther"+


                   " ) X UNION "+
                   " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                              " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                " FROM "+

                " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"+
                                             " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                        " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "right outer join "+
                  " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
                                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther)) C "+
                "left outer join "+
                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                     " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6032' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+

                                 " F26,ItemCode,DirectionOther,F05,F28) D "+
               " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
               " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
               " AND C.DirectionOther=D.DirectionOther "+

              " ) N UNION "+

                " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"+
                              " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "+
                                " FROM "+
                                " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"+
                                 " AccBookCode,CreditDest6031,DebitDest6541 "+
                               " FROM "+
                                " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "+
                               " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                               " FROM "+
                                   " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                      " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "left outer join "+
                   " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
                                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther "+
                   " ) M UNION "+

                   " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                            " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                               " FROM "+
                              "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                             " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                        " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "right outer join "+

                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                   " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
                                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther)) C "+
                "right outer join "+
                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                      " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6032'  and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     "F26,ItemCode,DirectionOther,F05,F28) D "+
               " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
               " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
               " AND C.DirectionOther=D.DirectionOther) ";

            ResultSet rs = dbpool.query(strSQL);
            AccSubVoucherSchema iSchema = null;


            Vector vTemp = new Vector();


            int kk = 0;

            while (rs.next()) {
                iSchema = new AccSubVoucherSchema();
               String strFullF05 = rs.getString("F05").substring(0, 4);
                iSchema.setCenterCode(rs.getString("CenterCode"));
                iSchema.setYearMonth(rs.getString("YearMonth"));
                iSchema.setAccBookType(rs.getString("AccBookType"));
                iSchema.setAccBookCode(rs.getString("AccBookCode"));
                if (iBranchCode.equals("")) {
                    iBranchCode = iSchema.getCenterCode();
                }
                iSchema.setF26(iBranchCode);
                iSchema.setF05(rs.getString("F05"));
                if ("BM".equals(rs.getString("F28").substring(0, 2))) {
                    iSchema.setF28(rs.getString("F28"));
                } else {
                    iSchema.setF28("BM" + rs.getString("F28"));
                }
                if ("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) || "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "premiumreserve".equals(strTaxKind) || "stamp".equals(strTaxKind)) {
                    iSchema.setF18("FY00");
                }
                iSchema.setCreditDest(rs.getDouble("CreditDest6031") + "");
                iSchema.setDebitDest(rs.getDouble("DebitDest6541") + "");
                iSchema.setCreditSource(rs.getDouble("CreditDest6032") + "");
                iSchema.setDirectionOther(rs.getString("DirectionOther"));




           String centerCode = rs.getString("CenterCode");
           String strClass = strModify(strFullF05);
           String strRisk = rs.getString("F05").substring(2);
                iSchema.setF24(keyToTaxRate(centerCode, strClass, strRisk, htTaxRate));
              vTemp.add(iSchema);

            }
            rs.close();



            double dblRate = 0;
           String checkFlag = "0";

        checkFlag = checkSoleVoucher(dbpool,  iCenterCode, iYearMonth, strDebititem.substring(0, 4), strCredititem.substring(0, 4), checkFlag);


            String strSqlFlag = "";
            strSqlFlag = "select flag  " +
                         "from prpdcompany " +
                         " where prpdcompany.comcode = '" + iCenterCode + "' ";

            String flag = "";
            rs = dbpool.query(strSqlFlag);
            if(rs.next())
            {
                if ("1".equals(rs.getString("flag"))){
                    flag = "ZC00";
                }else if ("2".equals(rs.getString("flag"))){
                    flag = "ZC01";
                }
            }
            rs.close();

            AccSubVoucherSchema oSchema = null;
            AccSubVoucherSchema tempSchema = null;
              boolean bFreeFlag = false;
             double dblFee01 = 0;
            for (int i = 0; i < vTemp.size(); i++) {
                                tempSchema = new AccSubVoucherSchema();
                                tempSchema = (AccSubVoucherSchema) vTemp.get(i);

                if (Double.parseDouble(tempSchema.getCreditDest()) +Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) == 0) {
                    continue;
                }

                //免计提险种不做计提
                if (strFreeRisk != null && strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1) {
                    bFreeFlag = true;
                }

                if (bFreeFlag) {
                    bFreeFlag = false;
                }else
                {
                dblRate = Double.parseDouble(tempSchema.getF24());
                if (dblRate == 0) {
                    continue;
                }                                    //税金                 借方
                    flag = tempSchema.getF12();
                oSchema = new AccSubVoucherSchema();
               oSchema.setF24(checkFlag);
                oSchema.setItemCode(strDebititem.substring(0, 4));
                oSchema.setDirectionIdx(strDebititem.substring(5)); //方向码
                oSchema.setRemark( "计提" + iYearMonth + strTaxName);


                oSchema.setCurrency("CNY");
                oSchema.setExchangeRate("1.0");
                oSchema.setCreditSource("0.0");
                oSchema.setCreditDest("0.0");
                oSchema.setDebitSource("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                 oSchema.setDebitDest("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));

                 dblFee01+=Double.parseDouble(Str.chgStrZero(oSchema.getDebitDest()));
                setArr(oSchema);

                arrItemArticle = new String[5];
                arrItemArticle[0] = strDebititem;
                 arrItemArticle[1] = tempSchema.getF28();
                arrItemArticle[2] = tempSchema.getF05();
                 arrItemArticle[3] = flag;
               if ("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) || "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "premiumreserve".equals(strTaxKind)||"stamp".equals(strTaxKind)) {
                   arrItemArticle[4] = tempSchema.getF18();
               }

                setItemArticle(arrItemArticle);

            }
                }

            if(dblFee01!=0) {
                                for(int i=0;i<vTemp.size();i++){
                                tempSchema = new AccSubVoucherSchema();
                                tempSchema = (AccSubVoucherSchema) vTemp.get(i);
                if (Double.parseDouble(tempSchema.getCreditDest()) +Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) == 0) {
                    continue;
                }
                 if (strFreeRisk != null && strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1) {
                    bFreeFlag = true;
                }
                  if (bFreeFlag) {
                    bFreeFlag = false;
                }else{
                                //险种税金
                        dblRate = Double.parseDouble(tempSchema.getF24());
                        if (dblRate == 0) {
                            continue;
                        }                      //税金                 贷方
                            oSchema = new AccSubVoucherSchema();
                            oSchema.setF24(checkFlag);
                            oSchema.setItemCode(strCredititem.substring(0, 4));
                            oSchema.setDirectionIdx(strCredititem.substring(5)); //方向码
                            oSchema.setRemark("计提" + iYearMonth + strTaxName);
                            oSchema.setCurrency("CNY");
                            oSchema.setExchangeRate("1.0");
                            oSchema.setDebitSource("0.0");
                            oSchema.setCreditSource("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                            oSchema.setDebitDest("0.0");
                            oSchema.setCreditDest("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                            setArr(oSchema);

                            arrItemArticle = new String[5];
                            arrItemArticle[0] = strCredititem;
                            arrItemArticle[1] = tempSchema.getF05();
                            arrItemArticle[2]= flag;


                            setItemArticle(arrItemArticle);
                      }
            }

          }
                voucherComp("111");

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;

        }

        finally {
            dbpool.close();
        }

    }

    /**
     * 准备数据, 生成凭单
     * @param iAccBookType 帐别类型
     * @param iAccBookCode 帐别代码
     * @param iCenterCode  中心代码
     * @param iBranchCode  中支代码
     * @param iYearMonth   会计期
     * @param strTaxRate 税种利率  
     */

    public void  autoCreateCorpusManage(String iAccBookType, String iAccBookCode,
                                 String iCenterCode, String iBranchCode,
                                 String iYearMonth, String strTaxRate) throws UserException, Exception
     {
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

         String strSQL1 = "";
         String strSQL2 = "";
         String strSQL = "";

         String[] arrItemArticle = null;
         try {
             strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                                 + " AND CenterCode='" + iCenterCode + "' AND YearMonth='" +
                                 iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                                 "' AND AccBookCode='" + iAccBookCode + "'";
                         strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                                 +
                                 " AND CenterCode='" + iCenterCode + "' AND YearMonth='" +
                                 iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                                 "' AND AccBookCode='" + iAccBookCode + "' ";
                         updateBySQL(strSQL1);
                         updateBySQL(strSQL2);

                         // the tax kind is the part of strTaxRate before the first '-'
                         String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));

                         Hashtable hashtable = new Hashtable();
                         hashtable = taxRateCollection(dbpool,iCenterCode,strTaxKind);

                         String strDebititem =  (String)hashtable.get("strDebititem");
                         String strCredititem = (String)hashtable.get("strCredititem");
                         String strFreeRisk =  (String)hashtable.get("strFreeRisk");
                         String strTaxName =  (String)hashtable.get("strTaxName");
                         String strYearMonth =  (String)hashtable.get("strYearMonth");
                         hashtable =  (Hashtable)hashtable.get("keyToRateTable");

                       strSQL =
                                 "SELECT DISTINCT * FROM " +
                                 " (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM " +
                                 " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM" +
                                 " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM " +
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 " +
                                 " FROM AccSubVoucher " +
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28 ) A " +
                                 "left outer join " +
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                                 "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541" +
                                 " FROM AccSubVoucher " +
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                                 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther"+
                                 " ) X UNION "+
                                 " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                                 " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther)) C "+
                                 "left outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 " F26,ItemCode,DirectionOther,F05,F28) D "+
                                 " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
                                 " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
                                 " AND C.DirectionOther=D.DirectionOther " +
                                 " ) N UNION "+
                                 " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"+
                                 " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "+
                                 " FROM "+
                                 " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"+
                                 " AccBookCode,CreditDest6031,DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "+
                                 " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "left outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + " ' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther "+
                                 " ) M UNION "+
                                 " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                                 " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther)) C "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28) D "+
                                 " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
                                 " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
                                 " AND C.DirectionOther=D.DirectionOther) ";
                          ResultSet resultSet = dbpool.query(strSQL);
                         AccSubVoucherSchema schema = null;
                         Vector schemasTemp = new Vector();

                         int i = 0;
                         while (resultSet.next()) {
                                 schema = new AccSubVoucherSchema();

                                 String f05 = resultSet.getString("F05").substring(0,4);
                                 schema.setCenterCode(resultSet.getString("CenterCode"));
                                 schema.setYearMonth(resultSet.getString("YearMonth"));
                                 schema.setAccBookType(resultSet.getString("AccBookType"));
                                 schema.setAccBookCode(resultSet.getString("AccBookCode"));
                                 if (iBranchCode.equals("")) {
                                     iBranchCode = schema.getCenterCode();
                                 }
                                 schema.setF26(iBranchCode);
                                 schema.setF05(resultSet.getString("F05"));

                                 if ("BM".equals(resultSet.getString("F28").
                                         substring(0, 2))) {
                                     schema.setF28(resultSet.getString("F28"));
                                 } else {
                                     schema.setF28("BM" + resultSet.getString("F28"));
                                 }
                                 if ("salvation".equals(strTaxKind) ||
                                     "manager".equals(strTaxKind) ||
                                     "risk".equals(strTaxKind) ||
                                     "water".equals(strTaxKind) ||
                                     "stamp".equals(strTaxKind)
                                     ) {
                                     schema.setF18("FY00");
                                 }
                                 schema.setCreditDest(resultSet.
                                                      getDouble("CreditDest6031") +"");
                                 schema.setDebitDest(resultSet.
                                                      getDouble("DebitDest6541")+"");
                                 schema.setCreditSource(resultSet.
                                                      getDouble("CreditDest6032") +"");
                                 schema.setDirectionOther(resultSet.getString("DirectionOther"));

                                 String centercode = resultSet.getString("CenterCode");
                                 String classCode = strModify(f05);
                                 String riskCode = resultSet.getString("F05").
                                                   substring(2);
                                 // 根据以上三个参数确定利率
                                 schema.setF24(keyToTaxRate(centercode, classCode, riskCode, hashtable));

                                 schemasTemp.add(schema);
                         }
                         resultSet.close();

                         double dblRate = 0;

                         String checkFlag = "0";
                         // 检验是否为独立凭单
                         checkFlag = checkSoleVoucher(dbpool, iCenterCode,
                                 iYearMonth, strDebititem, strCredititem,
                                 checkFlag);

                         String flag = "";
                         String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + iCenterCode + "' ";

                         resultSet = dbpool.query(strSqlFlag);
                         if (resultSet.next()) {
                                 if ("1".equals(resultSet.getString("flag"))) {
                                     flag = "ZC00";
                                 } else if("2".equals(resultSet.getString("flag"))){
                                     flag = "ZC01";
                                 }
                         }
                         resultSet.close();
                         AccSubVoucherSchema accSubVoucherSchema = null;
                         AccSubVoucherSchema tempSchema = null;
                         boolean bFreeFlag = false;
                         double dblFee01 = 0;
                         for(int j =0;j<schemasTemp.size();j++){
                               tempSchema = new AccSubVoucherSchema();
                               tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
                             if (Double.parseDouble(tempSchema.getCreditDest()) +
                                   Double.parseDouble(tempSchema.getCreditSource()) +
                                  Double.parseDouble(tempSchema.getDebitDest()) != 0) {

                                 if(strFreeRisk != null)
                                 {
                                        if(strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1){ // 是免征的险种
                                            bFreeFlag = true;
                                        }
                                 }
                                 if(bFreeFlag){
                                    bFreeFlag = false;
                                    continue;
                                 }

                                 dblRate = Double.parseDouble(tempSchema.getF24());
                                 if (dblRate != 0) {
                                         accSubVoucherSchema = new
                                                 AccSubVoucherSchema();

                                         accSubVoucherSchema.setF24(checkFlag);

                                         accSubVoucherSchema.setItemCode(
                                                 strDebititem.substring(0,
                                                 4));
                                         accSubVoucherSchema.setDirectionIdx(
                                                 strDebititem.substring(5));
                                         accSubVoucherSchema.setRemark(
                                                 "计提" + iYearMonth + strTaxName);
                                                 accSubVoucherSchema.setCurrency("CNY");
                                                 accSubVoucherSchema.
                                                 setExchangeRate("1.0");
                                                 accSubVoucherSchema.setCreditSource("0.0");

                                                 accSubVoucherSchema.setDebitSource(Str.round(Str.round(
                                                 dblRate *
                                                 ((Double.
                                                   parseDouble(tempSchema.
                                                               getCreditDest())
                                                   +
                                                   Double.
                                                   parseDouble(tempSchema.
                                                               getCreditSource()) +
                                                   Double.
                                                   parseDouble(tempSchema.
                                                               getDebitDest()))),
                                                  4), 2) + "");
                                                 accSubVoucherSchema.
                                                 setCreditDest("0.0");
                                         accSubVoucherSchema.setDebitDest(Str.round(Str.round(
                                                  dblRate *
                                                       ((Double.
                                                         parseDouble(tempSchema.
                                                         getCreditDest())
                                                         +
                                                         Double.
                                                         parseDouble(tempSchema.
                                                         getCreditSource()) +
                                                         Double.
                                                         parseDouble(tempSchema.
                                                         getDebitDest()))),
                                                        4), 2) + "");

                                         dblFee01 =
                                                 dblFee01 +
                                                 (Double.parseDouble(Str.
                                                 chgStrZero(
                                                 accSubVoucherSchema.
                                                 getDebitDest())));
                                         this.setArr(accSubVoucherSchema);
                                         arrItemArticle = new String[5];
                                         arrItemArticle[0] = strDebititem;
                                         arrItemArticle[1] = tempSchema.getF28();
                                         arrItemArticle[2] = tempSchema.getF05();
                                         arrItemArticle[3] = flag;
                                         if ("salvation".equals(strTaxKind) ||
                                             "manager".equals(strTaxKind) ||
                                             "risk".equals(strTaxKind) ||
                                             "water".equals(strTaxKind) ||
                                             "stamp".equals(strTaxKind)
                                             ) {
                                             arrItemArticle[4] = tempSchema.getF18();
                                         }
                                         this.setItemArticle(arrItemArticle);
                                 }
                             }
                         }
                         if (dblFee01 != 0) {
                             accSubVoucherSchema = new AccSubVoucherSchema();

                             accSubVoucherSchema.setF24(checkFlag);

                             accSubVoucherSchema.setItemCode(strCredititem.
                                     substring(0, 4));
                             accSubVoucherSchema.setDirectionIdx(
                                     strCredititem.substring(5));
                             accSubVoucherSchema.setRemark(
                                     "计提" + iYearMonth + strTaxName);
                                 accSubVoucherSchema.setCurrency("CNY");
                             accSubVoucherSchema.setExchangeRate("1.0");

                             accSubVoucherSchema.setDebitSource("0.0");
                             accSubVoucherSchema.setCreditSource(dblFee01 +"");


                             accSubVoucherSchema.setDebitDest("0.0");
                             accSubVoucherSchema.setCreditDest(dblFee01 + "");
                             this.setArr(accSubVoucherSchema);
                             arrItemArticle = new String[5];
                             arrItemArticle[0] = strCredititem;
                             arrItemArticle[1] = getReFirstComcode(dbpool, iCenterCode);
                             this.setItemArticle(arrItemArticle);
                         }
                         this.voucherComp("111");
         } catch (UserException ue) {
             dbpool.rollbackTransaction();
             throw ue;
         } catch (Exception e) {
             dbpool.rollbackTransaction();
             throw e;
         } finally {
             dbpool.close();
         }

     }

    /**
     * 汇总本期6031、6541、6032科目金额，并在Flag中标注适用税率
     */
    public void querySumCorpus(String iAccBookType, String iAccBookCode,
                               String iCenterCode, String iBranchCode,
                               String iYearMonth) throws UserException,
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "",strSQL2 = "";
        String strSQL = "";
        // Keeps the unquoted branch code. The empty check and the F26 value set on each row use
        // this copy, not the escaped one.
        String strBranchCode = iBranchCode;
        // Single quotes are doubled so each value stays inside its SQL literal. A null input stays
        // null and is then concatenated as the text null.
        iAccBookType = quoteLiteral(iAccBookType);
        iAccBookCode = quoteLiteral(iAccBookCode);
        iCenterCode = quoteLiteral(iCenterCode);
        iBranchCode = quoteLiteral(iBranchCode);
        iYearMonth = quoteLiteral(iYearMonth);
        try {
            // Rows whose DebitDest is NULL get both debit columns set to zero. In SQL, NULL minus
            // a number is NULL, so one NULL row would make a whole CreditDest minus DebitDest sum
            // NULL. This must run before the summary query below.
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                    + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                    + iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                    "' AND AccBookCode='" + iAccBookCode + "'";
            // Does the same for the credit side, limited to the same center, period and account
            // book as the debit update.
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                        + " AND CenterCode='" + iCenterCode + "'"
                        + " AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode + "' ";
            //把DebitDest等为空的记录更新为零，避免计算出错
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //查找本机构本期的税率
            BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
            double dblRate = 0;
            String strWhereRate =
                    " AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                    iAccBookCode + "' AND CenterCode='" + iCenterCode +
                    "' AND BeginYearMonth<='" + iYearMonth +
                    "' AND EndYearMonth IS NULL ";
            String strFreeRisk = "";
            //查找本期总公司代码是99999999的税率
            String strRate =
                    " AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                    iAccBookCode + "' AND CenterCode='" + "99999999" +
                    "' AND BeginYearMonth<='" + iYearMonth +
                    "' AND EndYearMonth IS NULL ";
            // Rate lookup order: first the record for this center, then the record for center
            // 99999999, and finally the default of 0.01. Only the first returned record is read,
            // for both TaxRate and FreeRisk.
            blAccTaxRate.query(strWhereRate + " AND TaxKind='risk' ");
            if (blAccTaxRate.getSize() > 0) {
                // TaxRate is stored as text. Double.parseDouble throws on a null or non-numeric
                // value, which reaches the rollback handler below.
                dblRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).
                        getTaxRate()),2);
                strFreeRisk = blAccTaxRate.getArr(0).
                        getFreeRisk();
            } else {
                blAccTaxRate.query(strRate + " AND TaxKind='risk' ");
                if (blAccTaxRate.getSize() > 0) {
                    dblRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).
                            getTaxRate()),2) ;
                    strFreeRisk = blAccTaxRate.getArr(0).
                            getFreeRisk();
                } else {
                    // In this default case strFreeRisk stays empty, so the exemption test below is
                    // skipped unless strModify returns an empty string.
                    dblRate = 0.01;
                }
            }
            //6031、6541、6032三个科目按DirectionOther分别汇总后用内外连接合并
			strSQL =
                    "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM  (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucher  WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth +
                    "' AND ItemCode='6031'"
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther" + " ) X UNION "
                    + " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    +
                    " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + " FROM "
                    +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther)) C " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032'" +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28) D " +
                    " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType " +
                    " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth " +
                    " AND C.DirectionOther=D.DirectionOther " + " ) N UNION "
                    +
                    " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"
                    + " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
                    + " FROM "
                    +
                    " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"
                    + " AccBookCode,CreditDest6031,DebitDest6541 " +
                    " FROM "
                    + " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
                    + " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 " +
                    " FROM "
                    +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + " ' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther " + " ) M UNION "
                    +
                    " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    +
                    " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 " +
                    " FROM "
                    +
                    "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther)) C " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28) D " +
                    " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType " +
                    " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth " +
                    " AND C.DirectionOther=D.DirectionOther) ";

            // The query sums credit minus debit per DirectionOther for items 6031, 6541 and 6032.
            // It merges them with left and right outer joins plus UNION, so a DirectionOther found
            // under only one item still gives a row. Item codes are matched on F26 as a prefix of
            // the branch code.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString(
                        "CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString(
                        "YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString(
                        "AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString(
                        "AccBookCode"));
                // When no branch code is given, the first row's CenterCode is used. Because
                // strBranchCode is then no longer empty, every later row keeps that same value.
                if (strBranchCode.equals(""))
                    strBranchCode = accSubVoucherschema.getCenterCode();
                accSubVoucherschema.setF26(strBranchCode);
                accSubVoucherschema.setF05(resultSet.getString("F05"));
                accSubVoucherschema.setF28(resultSet.getString("F28"));
                // CreditDest takes the 6031 net and CreditSource takes the 6032 net. getDouble
                // returns 0 for an SQL NULL, so an item with no rows shows up as 0.0.
                accSubVoucherschema.setCreditDest("" + resultSet.getDouble(
                        "CreditDest6031"));
                accSubVoucherschema.setCreditSource("" + resultSet.getDouble(
                        "CreditDest6032"));
                // The 6541 sum is credit minus debit, and it is negated to be stored as a debit
                // amount. Zero is written unchanged because -1.0 * 0.0 is -0.0, which would print
                // as "-0.0".
                if (resultSet.getDouble("DebitDest6541") == 0.0) {
                    accSubVoucherschema.setDebitDest("" + resultSet.getDouble(
                            "DebitDest6541"));
                } else {
                    accSubVoucherschema.setDebitDest("" + (-1.0 * resultSet.getDouble(
                            "DebitDest6541")));
                }
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                // If the item's F05 key appears in the FreeRisk list, the rate becomes 0. dblRate
                // is shared across the loop and is not reset for the next row.
                if (strFreeRisk.indexOf(strModify(resultSet.getString("F05"))) != -1) {
                    dblRate = 0;
                }
                // Flag holds the rate as text, for example 0.01 when no rate record was found.
                accSubVoucherschema.setFlag(String.valueOf(dblRate));
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            // Any failure is rethrown after a rollback. This covers the zeroing updates, which ran
            // on their own through updateBySQL.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            // The pool is closed on every path, including success and exceptions. The ResultSet is
            // closed explicitly only when the loop finishes normally.
            dbpool.close();
        }
    }
  /**
   * 查询汇总管理后台页面，注意此处没有职场数据
   * @param iAccBookType：账簿类型
   * @param iAccBookCode：账簿号
   * @param iCenterCode：归档中心
   * @param iBranchCode：工别或门店
   * @param iYearMonth：会计期间
   * @throws UserException
   * @throws Exception
   */
  public void querySumCorpusManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
      throws UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    String strSQL1 = "";
    String strSQL2 = "";
    String strSQL = "";
    try {
        //创建两条更新SQL：将为空的借方、贷方金额置为0，稍后将进行数据统计。
        strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                   + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                   + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                   + "' AND AccBookCode='" + iAccBookCode + "'";
        strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                 + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                 + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                 + "' AND AccBookCode='" + iAccBookCode + "' ";

        this.updateBySQL(strSQL1);
        this.updateBySQL(strSQL2);
        //查询根据借方科目编号、借方方向不同，归类统计科目4101和科目4102的贷方金额；科目4421的借方金额（取正）。
        strSQL = "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, "
                 + "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT " +
                 "DirectionOther,F05,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, "
                      + "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther, F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      +
                      " FROM AccSubVoucher "
                      + " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth + "' AND ItemCode='4101'" +
                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "left outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + "F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421"
                      + " FROM AccSubVoucher "
                      +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      +
                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther" + " )J UNION "
                      +
                      " ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,"
                      + " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 "
                      + " FROM "
                      +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      +
                      " FROM AccSubVoucher " + " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101'"
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther)) C "
                      + "left outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4102' then CreditDest end)-(case ItemCode when '4102' then DebitDest end)) AS CreditDest4102 "
                      + " FROM AccSubVoucher "
                      +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4102'"
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05) D "
                      + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                      + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                      +
                      " AND C.DirectionOther=D.DirectionOther " + " )G UNION "
                      +
                      " (SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType,"
                      +
                      " D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                      " FROM " +
                      " (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType,"
                      +
                      " AccBookCode,CreditDest4101,DebitDest4421 " +
                      " FROM " +
                      " (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, "
                      +
                      " A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                      " FROM " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth + " ' AND ItemCode='4421' " +
                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther " + " )Z UNION "
                      +
                      " ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,"
                      + " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 "
                      + " FROM "
                      +
                      "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join  " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther)) C "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4102' then CreditDest end)-(case ItemCode when '4102' then DebitDest end)) AS CreditDest4102 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4102' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                      "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05) D "
                      + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                      + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                      + " AND C.DirectionOther=D.DirectionOther) ";

        ResultSet resultSet = dbpool.query(strSQL);
        //生成一条AccSubVoucher对象
        AccSubVoucherSchema accSubVoucherschema = null;
        while (resultSet.next()) {
            accSubVoucherschema = new AccSubVoucherSchema();
            accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
            accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
            accSubVoucherschema.setAccBookType(resultSet.
                                               getString(
                "AccBookType"));
            accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
            //未指定工别或门店时，以归档中心代码作为F26
            if (iBranchCode.equals("")) {
                iBranchCode = accSubVoucherschema.getCenterCode();
            }
            accSubVoucherschema.setF26(iBranchCode);
            accSubVoucherschema.setCreditDest("" +
                                              resultSet.getDouble(
                "CreditDest4101"));
            accSubVoucherschema.setCreditSource("" +
                                                resultSet.getDouble(
                "CreditDest4102"));
            //科目4421 将借方取正，
            if (resultSet.getDouble("DebitDest4421") == 0) {
                accSubVoucherschema.setDebitDest("" +
                                                 resultSet.getDouble(
                "DebitDest4421"));
            } else {
                accSubVoucherschema.setDebitDest("" + -1 *
                                                 resultSet.
                                                 getDouble("DebitDest4421"));
            }
            accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
            this.setArr(accSubVoucherschema); //放进数组
        }
        resultSet.close();
    } catch (UserException ue) {
        dbpool.rollbackTransaction();
        throw ue;
    }
    catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    }
    finally {
        dbpool.close();
    }
}
/**
 * 从会计下来的科目取出来进行归类后从会计凭证子表明细查询税金，注意不需要计算职场
 * @param iAccBookType：账簿类型
 * @param iAccBookCode：账簿号
 * @param iCenterCode：归档中心
 * @param iBranchCode：工别或门店
 * @param iYearMonth：会计期间
 * @throws UserException
 * @throws Exception
 */
public void querySumTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
      throws UserException, Exception
{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    String strSQL1 = "";
    String strSQL2 = "";
    String strSQL = "";
    try {
        strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                  + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                  + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                  + "' AND AccBookCode='" + iAccBookCode + "'";
        strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                 +" AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                 + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                 + "' AND AccBookCode='" + iAccBookCode + "' ";

        strSQL = "SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,A.ItemCode,B.ArticleCode AS DirectionOther, "
               + "A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode "
               + "FROM AccSubVoucher A,AccVoucherArticle B WHERE A.CenterCode=B.CenterCode "
               + "AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode "
               + "AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo "
               + "AND A.SuffixNo=B.SuffixNo AND A.CenterCode='" +iCenterCode + "' AND A.YearMonth='"
               + iYearMonth + "'" + " AND A.AccBookType='" + iAccBookType
               + "' AND A.AccBookCode='" + iAccBookCode + "'" +" AND A.F26 LIKE '"+iBranchCode + "%'"+" AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' "
               + " GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode"
               + " ORDER BY A.ItemCode,B.ArticleCode";

        this.updateBySQL(strSQL1);
        this.updateBySQL(strSQL2);
        ResultSet resultSet = dbpool.query(strSQL);
        AccSubVoucherSchema accSubVoucherschema = null;
        while (resultSet.next()) {
            accSubVoucherschema = new AccSubVoucherSchema();
            accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
            accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
            accSubVoucherschema.setAccBookType(resultSet.
                                               getString(
                "AccBookType"));
            accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
            //未指定工别或门店时，以归档中心代码作为F26
            if (iBranchCode.equals("")) {
                iBranchCode = accSubVoucherschema.getCenterCode();
            }
            accSubVoucherschema.setF26(iBranchCode);
            accSubVoucherschema.setItemCode("" + resultSet.getString("ItemCode"));
            accSubVoucherschema.setCreditDest("" +
                                              resultSet.
                                              getDouble("CreditDest"));
            accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther")); //直接用来存储发票代码中的字符
            this.setArr(accSubVoucherschema); //放进数组
        }
        resultSet.close();
    } catch (UserException ue) {
        dbpool.rollbackTransaction();
        throw ue;
    }
    catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    }
    finally {
        dbpool.close();
    }
}

    /**
     * 查询每个会计期间中各个部门「科目4101按截取后的DirectionOther汇总的贷余额」
     *
     * @param String
     *            iAccBookType 会计本类型
     * @param String
     *            iAccBookCode 会计本位码
     * @param String
     *            iCenterCode 总公司代码
     * @param String
     *            iBranchCode 分公司代码
     * @param String
     *            iYearMonth 会计期间
     */
    public void querySumTaxManage(String iAccBookType, String iAccBookCode,
                                  String iCenterCode, String iBranchCode, String iYearMonth)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        try {

            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
                    + "WHERE DebitDest IS NULL  " + "AND CenterCode='"
                    + iCenterCode + "' " + "AND YearMonth='"
                    + iYearMonth + "'"
                    + " AND AccBookType='" + iAccBookType + "'"
                    + " AND AccBookCode='" + iAccBookCode + "'";

            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode='"
                    + iCenterCode
                    + "' "
                    + "AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode + "' ";

            updateBySQL(strSQL1);// 避免下面语句执行发生空指针异常
            updateBySQL(strSQL2);// 避免下面语句执行发生空指针异常

            // 查询「科目代码为4101的预算科目的发生额」
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "SUBSTR(DirectionOther,10,(INSTR(DirectionOther,'/',1,2)-INSTR(DirectionOther,'/',1,1)-1))  AS DirectionOther,SUM(CreditDest-DebitDest) AS CreditDest "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode
                    + "'"
                    + " AND CenterCode='"
                    + iCenterCode
                    + "'"
                    + " AND F26 LIKE '"
                    + iBranchCode
                    + "%'"
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND ItemCode='4101' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                    + " DirectionOther  " + " ORDER BY ItemCode,DirectionOther ";

            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            // 查询的每一条科目的信息，并保存到AccSubVoucherSchema中。
            while (resultSet.next()) {
                // 实例化AccSubVoucherSchema
                accSubVoucherschema = new AccSubVoucherSchema();

                accSubVoucherschema.setCenterCode(resultSet
                        .getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet
                        .getString("YearMonth"));

                accSubVoucherschema.setAccBookType(resultSet
                        .getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet
                        .getString("AccBookCode"));

                if (iBranchCode.equals("")) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }

                accSubVoucherschema.setF26(iBranchCode);// 部门代码
                accSubVoucherschema.setItemCode(""
                        + resultSet.getString("ItemCode"));
                // 每个预算科目的贷余额
                accSubVoucherschema
                        .setCreditDest("" + resultSet.getDouble("CreditDest"));
                // 截取后的DirectionOther
                accSubVoucherschema.setDirectionOther(resultSet
                        .getString("DirectionOther"));

                setArr(accSubVoucherschema);

            }

            resultSet.close();
        } catch (UserException ue) {
            // 回退事物处理。

            dbpool.rollbackTransaction();

            throw ue;
        } catch (Exception e) {

            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询每个会计期间中各个部门「科目4101按DirectionOther汇总的贷余额」
     *
     * @param String
     *            iAccBookType 会计本类型
     * @param String
     *            iAccBookCode 会计本位码
     * @param String
     *            iCenterCode 总公司代码
     * @param String
     *            iBranchCode 分公司代码
     * @param String
     *            iYearMonth 会计期间
     */
    public void querySumYHTax(String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iBranchCode, String iYearMonth)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        try {

            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
                    + "WHERE DebitDest IS NULL  " + "AND CenterCode='"
                    + iCenterCode + "' " + "AND YearMonth='"
                    + iYearMonth + "'"
                    + " AND AccBookType='" + iAccBookType + "'"
                    + " AND AccBookCode='" + iAccBookCode + "'";

            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode='"
                    + iCenterCode
                    + "' "
                    + "AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode + "' ";

            updateBySQL(strSQL1);// 避免下面语句执行发生空指针异常
            updateBySQL(strSQL2);// 避免下面语句执行发生空指针异常

            // 查询「科目代码为4101的预算科目的发生额」
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "DirectionOther,SUM(CreditDest-DebitDest) AS CreditDest "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode
                    + "'"
                    + " AND CenterCode='"
                    + iCenterCode
                    + "'"
                    + " AND F26 LIKE '"
                    + iBranchCode
                    + "%'"
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND ItemCode='4101' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                    + " DirectionOther " + " ORDER BY ItemCode,DirectionOther ";

            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            // 查询的每一条科目的信息，并保存到AccSubVoucherSchema中。
            while (resultSet.next()) {
                // 实例化AccSubVoucherSchema
                accSubVoucherschema = new AccSubVoucherSchema();

                accSubVoucherschema.setAccBookType(resultSet
                        .getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet
                        .getString("AccBookCode"));
                accSubVoucherschema.setCenterCode(resultSet
                        .getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet
                        .getString("YearMonth"));

                if (iBranchCode.equals("")) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }

                accSubVoucherschema.setF26(iBranchCode);// 部门代码
                accSubVoucherschema.setItemCode(""
                        + resultSet.getString("ItemCode"));
                accSubVoucherschema.setDirectionOther(resultSet
                        .getString("DirectionOther"));
                // 每个预算科目的贷余额
                accSubVoucherschema
                        .setCreditDest("" + resultSet.getDouble("CreditDest"));

                setArr(accSubVoucherschema);

            }

            resultSet.close();
        } catch (UserException ue) {
            // 回退事物处理。

            dbpool.rollbackTransaction();

            throw ue;
        } catch (Exception e) {

            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 检查凭证借贷是否平衡
     */
    public void checkDC() throws UserException, Exception {

        double dblSumDebit = 0, dblSumCredit = 0, dblSumDebitS = 0, dblSumCreditS = 0;
        boolean blnCurrency = true, blnExchRate = true;

        String strCurrency = getArr(0).getCurrency();
        double dblExchRate = Double.parseDouble(getArr(0).getExchangeRate());

        for (int i = 0; i < getSize(); i++) {
            dblSumDebit += Double.parseDouble(getArr(i).getDebitDest());
            dblSumCredit += Double.parseDouble(getArr(i).getCreditDest());

            dblSumDebitS += Double.parseDouble(getArr(i).getDebitSource());
            dblSumCreditS += Double.parseDouble(getArr(i).getCreditSource());

            if (!getArr(i).getCurrency().equals(strCurrency)) {
                blnCurrency = false;
            }

            if (Str.round(Double.parseDouble(getArr(i).getExchangeRate()), 4) != Str
                    .round(dblExchRate, 4)) {
                blnExchRate = false;
            }

        }

        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);

        // 如果借贷平衡，跳出。
        if (dblSumDebit == dblSumCredit) {
            return;
        }

        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);

        // 如果是外币，且折算后平衡，则自动调整
        // 如果外币折算后不平衡，抛弃异常

        if (blnCurrency && blnExchRate && !strCurrency.equals("CNY")
                && dblSumDebitS == dblSumCreditS) {

            int index = 0;
            double dblMax = Math.abs(Double.parseDouble(getArr(0).getDebitDest())
                    + Double.parseDouble(getArr(0).getCreditDest()));
            for (int i = 1; i < getSize(); i++) {
                if (Math.abs(Double.parseDouble(getArr(i).getDebitDest())
                        + Double.parseDouble(getArr(i).getCreditDest())) > dblMax) {
                    index = i;
                    dblMax = Math.abs(Double.parseDouble(getArr(i).getDebitDest())
                            + Double.parseDouble(getArr(i).getCreditDest()));
                }
            }

            if (Double.parseDouble(getArr(index).getDebitDest()) != 0) {
                getArr(index).setDebitDest(
                        ""
                                + (Double.parseDouble(getArr(index).getDebitDest()) - (dblSumDebit - dblSumCredit)));
            } else {
                getArr(index).setCreditDest(
                        ""
                                + (Double.parseDouble(getArr(index).getCreditDest()) + (dblSumDebit - dblSumCredit)));
            }

        } else {
            throw new UserException(-98, -1167,
                    "BLAccSubVoucher.checkDC()", "凭证借(" + dblSumDebit + ")贷("
                            + dblSumCredit + ")不平衡！");
        }

    }

    /**
     * 根据产品代码获取f字段
     */
    public String getFByArticle(String iArticleCode) throws Exception {
        String strF = "";
        BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
        strF = blAccArticleBalanceAll.getFByArticle(iArticleCode);

        return strF;
    }

    /**
     * 获取记帐数据全貌
     *
     * @param includeBookFlag  包含当前账标志  0:仅历史账 1:历史账及当前账
     * @param strWhereSql      查询条件
     * @return 返回记帐数据列表
     *         格式：[[科目1对应的记账数据AccSubVoucherSchema列表],[科目2对应的记账数据AccSubVoucherSchema列表],...]
     */
    public List getItemDetailBalance(String includeBookFlag,
                                     String strWhereSql, String currency) throws Exception {
        List itemDetailBalanceList = new ArrayList();
        List groupDetailList = getGroupItemDetail(includeBookFlag, strWhereSql);
        String strAddWhereSql = ""; //追加的查询条件
        String strExcSql = ""; //执行的SQL语句

        for (int i = 0; i < groupDetailList.size(); i++) {
            List detailBalanceList = new ArrayList();
            Map recordMap = (Map) groupDetailList.get(i);
            String itemCode = recordMap.get("itemCode").toString();
            String directionIdx = recordMap.get("directionIdx").toString();
            strAddWhereSql = " and itemCode = '" + itemCode
                    + "' and directionIdx = '" + directionIdx + "'";
            strExcSql = strWhereSql + strAddWhereSql;
            if ("1".equals(includeBookFlag)) {
                querySubVoucher(strExcSql, 0, currency);
            } else if ("0".equals(includeBookFlag)) {
                querySubVoucherCountJJ(strExcSql, 0, currency);
            }
            detailBalanceList.addAll(schemas);
            itemDetailBalanceList.add(detailBalanceList);
        }

        return itemDetailBalanceList;
    }

    /**
     * 获取分组记帐明细，即获得所有科目的分组数据
     *
     * @param includeBookFlag  包含当前账标志  0:仅历史账 1:历史账及当前账
     * @param strWhereSql      查询条件
     */
    public List getGroupItemDetail(String includeBookFlag, String strWhereSql)
            throws Exception {
        List groupDetailList = new ArrayList();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSelectSql = "";
        String strGroupSql = " group by sh.itemcode,sh.directionidx";
        strWhereSql = " where 1=1 " + strWhereSql;
        String strOrderBySql = " order by itemcode,directionidx ";
        if ("1".equals(includeBookFlag)) {
            strSelectSql = "select sh.itemcode,sh.directionidx from accsubvoucherhis sh "
                    + strWhereSql + strGroupSql;
            strSelectSql = strSelectSql
                    + " union select sh.itemcode,sh.directionidx from accsubvoucher sh "
                    + strWhereSql + strGroupSql;
        } else if ("0".equals(includeBookFlag)) {
            strSelectSql = "select sh.itemcode,sh.directionidx from accsubvoucherhis sh "
                    + strWhereSql + strGroupSql;
        }
        strSelectSql = strSelectSql + strOrderBySql;
        logger.debug("strSelectSql =***==" + strSelectSql);
        try {
            ResultSet rs = dbpool.executeQuery(strSelectSql);
            while (rs.next()) {
                Map recordMap = new HashMap();
                recordMap.put("itemCode", rs.getString(1));
                recordMap.put("directionIdx", rs.getString(2));
                groupDetailList.add(recordMap);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } finally {
            dbpool.close();
        }
        return groupDetailList;
    }// end getGroupItemDetail()

    // 获取营业税税率信息：先按strWhereRate查询，查不到再按strRate查询
    public String[] taxRate(BLAccTaxRate blAccTaxRate1, String strWhereRate, String strRate) throws Exception {
        String[] arrTaxRate = new String[5];
        try {
            BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
            blAccTaxRate.query(strWhereRate + " AND TaxKind='sale' ");
            arrTaxRate[0] = "营业税";
            if (blAccTaxRate.getSize() > 0) {
                arrTaxRate[1] = blAccTaxRate.getArr(0).getTaxRate();
                arrTaxRate[2] = blAccTaxRate.getArr(0).getFreeRisk();
                arrTaxRate[3] = blAccTaxRate.getArr(0).getDebititem();
                arrTaxRate[4] = blAccTaxRate.getArr(0).getCredititem();
            } else {
                blAccTaxRate.query(strRate + " AND TaxKind='sale' ");
                if (blAccTaxRate.getSize() > 0) {
                    arrTaxRate[1] = blAccTaxRate.getArr(0).getTaxRate();
                    arrTaxRate[2] = blAccTaxRate.getArr(0).getFreeRisk();
                    arrTaxRate[3] = blAccTaxRate.getArr(0).getDebititem();
                    arrTaxRate[4] = blAccTaxRate.getArr(0).getCredititem();
                } else {
                    throw new UserException(-98, -9999, this.getClass()
                            .getName()
                            + ".autoCreateCorpusManage()", "请系统管理员维护AccTaxRate表！");
                }
            }

            return arrTaxRate;
        } catch (Exception e) {
            throw e;
        }
    }

    public String strModify(String risk) {
        String strRisk = null;
        if ("XZ".equalsIgnoreCase(risk.substring(0, 2))) {
            strRisk = risk.substring(2);
        } else {
            strRisk = risk;
        }
        return strRisk;
    }

    public String checkSoleVoucher(DbPool dbpool, String iCenterCode,
                                   String iYearMonth, String strDebititem, String strCredititem,
                                   String checkFlag) throws Exception {

        try {

            // 校验是否已经存在记录
            StringBuffer buffer = new StringBuffer(
                    "select 1 from accsubvoucher t1, accsubvoucher t2 where 1=1 ");
            buffer.append(" and t1.voucherno = t2.voucherno ");
            buffer.append(" and t1.centercode ='" + iCenterCode + "'");
            buffer.append(" and t1.yearmonth = '" + iYearMonth + "'");
            buffer.append(" and t1.itemcode = '" + strDebititem.substring(0, 4)
                    + "'");
            if (strDebititem.length() > 4) {
                buffer.append(" and t1.directionidx = '"
                        + strDebititem.substring(5, strDebititem.length()) + "'");
            }
            buffer.append(" and t2.centercode ='" + iCenterCode + "'");
            buffer.append(" and t2.yearmonth = '" + iYearMonth + "'");
            buffer.append(" and t2.itemcode = '" + strCredititem.substring(0, 4)
                    + "'");
            if (strCredititem.length() > 4) {
                buffer.append(" and t2.directionidx = '"
                        + strCredititem.substring(5, strCredititem.length()) + "'");
            }
            ResultSet rs = dbpool.query(buffer.toString());
            if (rs.next()) {
                checkFlag = "1"; // 已经存在的校验

            }
            rs.close();

            return checkFlag;
        } catch (Exception e) {
            throw e;
        }
    }

    public Hashtable taxRateCollection(
            DbPool dbpool, String iCenterCode, String strTaxKind)
            throws UserException, Exception {

        Hashtable table = new Hashtable();
        Hashtable keyToRateTable = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strFreeRisk = "";
        String strTaxName = "";
        String strYearMonth = "";

        try {
            StringBuffer sqlBuffer = new StringBuffer(
                    "select a.debititem,a.credititem,a.freerisk,a.taxkname,a.yearmonth, ");
            sqlBuffer
                    .append(" a.centercode || '-' || a.classcode || '-' || a.riskcode as keyTaxRate,a.taxrate from acctaxrate a where 1=1 ");
            sqlBuffer.append(" and a.centercode = '" + iCenterCode + "' ");
            sqlBuffer.append(" and a.taxkind = '" + strTaxKind + "'");
            sqlBuffer.append(" and a.flag = '1' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            while (rs.next()) {
                if ("".equals(strDebititem)) {
                    strDebititem = rs.getString("debititem");
                    strCredititem = rs.getString("credititem");
                    strFreeRisk = rs.getString("freerisk");
                    strTaxName = rs.getString("taxkname");
                    strYearMonth = rs.getString("yearmonth");
                }
                keyToRateTable.put(rs.getString("keyTaxRate"), rs
                        .getString("taxrate"));
            }
            rs.close();

            if (keyToRateTable.size() != 0) {
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                if (strFreeRisk == null) {
                    table.put("strFreeRisk", "");
                } else {
                    table.put("strFreeRisk", strFreeRisk);
                }

                table.put("strTaxName", strTaxName);

                if (strYearMonth == null) {
                    table.put("strYearMonth", "");
                } else {
                    table.put("strYearMonth", strYearMonth);
                }
                table.put("keyToRateTable", keyToRateTable);
            } else {
                // 本机构无配置时取默认机构99999999的配置
                if (!"99999999".equals(iCenterCode)) {
                    table = taxRateCollection(dbpool, "99999999", strTaxKind);
                }
                if (table.size() == 0) {
                    throw new UserException(-98, -9999, this.getClass()
                            .getName()
                            + ".checkSoleVoucher()", "清联系管理员，进行税率配置！");
                }
            }
            return table;

        } catch (Exception e) {
            throw e;
        }
    }

    public String keyToTaxRate(String centercode, String classCode,
                               String riskCode, Hashtable hashtable) {

        String strTaxRate = "";
        String key = centercode + '-' + classCode + '-' + riskCode;

        strTaxRate = (String) hashtable.get(key);

        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' + "0000";
            strTaxRate = (String) hashtable.get(key);
        }

        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' + "0000";
            strTaxRate = (String) hashtable.get(key);
        }

        if (strTaxRate == null && !"99999999".equals(centercode)) {
            strTaxRate = keyToTaxRate("99999999", classCode, riskCode,
                    hashtable);
        }

        return strTaxRate;
    }

    // 获取本机构及其直属下级有效机构中排序第一的机构代码，加BM前缀返回
    public String getReFirstComcode(DbPool dbpool, String strCenterCode)
            throws Exception {
        String strFirstComcode = "";
        StringBuffer strBufferSql = new StringBuffer();
        strBufferSql.append("select distinct comcode from (         ");
        strBufferSql.append("select a.comcode as comcode            ");
        strBufferSql.append("  from prpdcompany a                   ");
        strBufferSql.append(" where a.uppercomcode = '"
                + strCenterCode + "'   ");
        strBufferSql.append(" and a.validstatus='1'                 ");
        strBufferSql.append("union all                              ");
        strBufferSql.append("select b.comcode as comcode            ");
        strBufferSql.append("  from prpdcompany b                   ");
        strBufferSql.append(" where b.comcode = '" + strCenterCode
                + "'        ");
        strBufferSql.append(" and b.centerflag='1' and b.flag='2'   ");
        strBufferSql.append(" and b.validstatus='1'                 ");
        strBufferSql.append(")                                      ");
        strBufferSql.append("where 1=1 order by comcode             ");
        try {
            ResultSet rs = dbpool.query(strBufferSql.toString());
            if (rs.next()) {
                strFirstComcode = "BM" + rs.getString(1);
            }
            rs.close();
            return strFirstComcode;
        } catch (Exception e) {
            throw e;
        }
    }
    //判断是否是赔款
    public boolean getClaimFlag(String iAccBookType,
                                String iAccBookCode,
                                String iCenterCode,
                                String iYearMonth,
                                String voucherno) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        boolean claimFeeFlag=false;//是否是提取赔款
        String strSQL = " SELECT *  FROM Accmainvoucher   WHERE AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode
                        + "' AND CenterCode='" + iCenterCode
                        + "' AND YearMonth='" + iYearMonth
                        + "' and voucherno ='"+voucherno+"' and flag='8A'"
                        + " union all "
                        + " SELECT * "
                        + " FROM Accmainvoucherhis  "
                        + " WHERE AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode
                        + "' AND CenterCode='" + iCenterCode
                        + "' AND YearMonth='" + iYearMonth
                        + "' and voucherno ='"+voucherno+"' and flag='8A' ";
        try
        {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next())
            {
                claimFeeFlag = true;
            }
            rs.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
            	e1.printStackTrace();
            }
        }
		return claimFeeFlag;

    }
    /**
     * 根据条件查询acctaxratekind表，获取保费合计
     * @param centerCode 核算单元
     * @param yearMonth 会计期间
     * @param f05 险种，前两位之后为代码
     * @param f28 机构，前两位之后为代码
     * @param flag 业务类型，前两位之后为代码
     * @param type btype
     * @return 保费合计
     * @throws Exception
     */
    public double getExcludeMoney(String centerCode, String yearMonth, String f05,String f28,String flag,String type)
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        double excludeMoney = 0.0;
        StringBuffer strRiskCodes = new StringBuffer();
        try
        {
            String strSqlMoney =
                "Select sum(acc.premium)  as premium From acctaxratekind  acc Where acc.btype='"+type+"' and acc.centercode='"+centerCode+"' and acc.yearmonth='"+yearMonth+"'  and acc.comcode='"+f28.substring(2)+"' And acc.riskcode='"+f05.substring(2)+"' and acc.businesstype1='"+flag.substring(2)+"'" ;
            System.out.println("--------strSqlMoney----------"+strSqlMoney);
            ResultSet rs = dbpool.query(strSqlMoney);
            while (rs.next()) {
                excludeMoney = rs.getDouble("premium");
            }
            rs.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
		return excludeMoney;
    }

    //科目明细（原币）
   /**
    * 按科目和借贷方向分组，逐组查询已生成三方凭证的明细
    * @param includeBookFlag String 是否包含当前数据 1-包含，0-只查历史数据
    * @param strWhereSql String 查询条件
    * @param currency String 币别
    * @return 每组一个明细List
    */
   public List getItemDetailBalanceByThirdVoucher(String includeBookFlag, String strWhereSql,String currency) throws Exception{
	   
	   List itemDetailBalanceList = new ArrayList();// 明细账簿List
	   
	   List groupDetailList = getGroupItemDetail(includeBookFlag,strWhereSql);
      
       String strAddWhereSql = "";
       String strExcSql = "";
       for(int i=0;i<groupDetailList.size();i++){
    	   List detailBalanceList = new ArrayList();// 明细账簿List
    	   Map recordMap = (Map)groupDetailList.get(i);
    	   
    	   String itemCode = recordMap.get("itemCode").toString();
    	   String directionIdx = recordMap.get("directionIdx").toString();
    	   
    	   strAddWhereSql = " and itemCode = '"+itemCode+"' and directionIdx = '"+directionIdx+"'";
    	   
    	   strExcSql = strWhereSql + strAddWhereSql;
    	   
           if ("1".equals(includeBookFlag)){//包含历史数据
               querySubVoucherByThirdVoucher(strExcSql, 0, currency);
           }else if ("0".equals(includeBookFlag)){
               querySubVoucherCountByThirdVoucher(strExcSql, 0, currency);
           }
           
           detailBalanceList.addAll(schemas);   
           
           itemDetailBalanceList.add(detailBalanceList);
       }
	    return itemDetailBalanceList;
   }
	 

  //查询已生成三方凭证（当前表及历史表）
    public void querySubVoucherByThirdVoucher(String iWherePart, int iLimitCount,String Currency) throws  UserException ,Exception
    {
        StringBuffer sbSql = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        double Balance = 0.0;
        if ((iLimitCount > 0)&&(dbAccSubVoucher.getCount(iWherePart) > iLimitCount))
        {
            throw  new UserException( -98, -1003, "BLAccSubVoucher.querySubVoucher");
        }
        sbSql.append("Select * from ((");
        sbSql.append("SELECT sh.CenterCode,sh.AccBookCode,sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,sh.DirectionIdx, sh.DirectionOther,sh.Remark,sh.CheckNo,sh.Currency,sh.Exchangerate,sh.DebitSource,sh.CreditSource,sh.DebitDest,sh.CreditDest,sh.VoucherDate as VoucherDate,sh.Flag From AccSubVoucher sh,AccMainVoucher Where 1=1 ");
        sbSql.append(" AND AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4' and AccMainVoucher.Thirdvoucher='1'");
        sbSql.append(iWherePart);
        sbSql.append(")union all(");
        sbSql.append("SELECT a.CenterCode,a.AccBookCode,a.AccBookType,a.VoucherNo,a.YearMonth,a.SuffixNo,a.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,a.DirectionIdx,a.DirecitonOther as DirectionOther,a.Remark,a.CheckNo,a.Currency,a.Exchangerate,a.DebitSource,a.CreditSource,a.DebitDest,a.CreditDest,a.VoucherDate as VoucherDate,'100' as Flag From AccSubVoucherHis a,Accmainvoucherhis m Where 1=1 ");
        iWherePart = iWherePart.replaceAll("sh.","a.");
        sbSql.append(iWherePart);
        sbSql.append("and a.centercode=m.centercode and a.accbooktype=m.accbooktype and a.accbookcode=m.accbookcode and a.yearmonth=m.yearmonth and a.voucherno=m.voucherno and m.thirdvoucher='1' )) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency);
        
    }
    
    //查询历史表中已生成三方凭证
    public void querySubVoucherCountByThirdVoucher(String iWherePart, int iLimitCount,String Currency) throws  UserException ,Exception
    {
        StringBuffer sbSql = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        double Balance = 0.0;
        if ((iLimitCount > 0)&&(dbAccSubVoucher.getCount(iWherePart) > iLimitCount))
        {
            throw  new UserException( -98, -1003, "BLAccSubVoucher.querySubVoucher");
        }
        sbSql.append("SELECT s.CenterCode,s.AccBookCode,s.AccBookType,s.VoucherNo,s.YearMonth,s.SuffixNo,s.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,s.DirectionIdx,s.DirecitonOther as DirectionOther,s.Remark,s.CheckNo,s.Currency,s.Exchangerate,s.DebitSource,s.CreditSource,s.DebitDest,s.CreditDest,s.VoucherDate,'100' as Flag From AccSubVoucherHis s,AccMainVoucherHis m Where 1=1 ");
        iWherePart = iWherePart.replaceAll("sh.","s.");
        sbSql.append(iWherePart);
        sbSql.append(" and s.centercode=m.centercode and s.accbooktype=m.accbooktype and s.accbookcode=m.accbookcode and s.yearmonth=m.yearmonth and m.thirdvoucher='1' and s.voucherno=m.voucherno Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency);
        
    }


  public static void main(String[] args)
    {

    }

}
