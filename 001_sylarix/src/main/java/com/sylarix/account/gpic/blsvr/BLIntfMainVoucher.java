package com.sylarix.account.gpic.blsvr;

import com.sylarix.account.gpic.dbsvr.DBIntfMainVoucher;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/*
 * <p>ClassName: BLIntfMainVoucher </p>
 * <p>Description: BLIntfMainVoucher类文件 </p>
 */
public class BLIntfMainVoucher {

	/** vector */
	private Vector schemas = new Vector();

	/**
	 * 初始化数组 * @ throws Exception
	 */

	public void initArr() throws Exception {
		// Discards any schemas added or queried earlier.
		schemas = new Vector();
	}
	/**
	 * 在数组末尾追加一个变量
	 * @param iIntfMainVoucherSchema IntfMainVoucherSchema
	 * @throws Exception
	 */
	public void setArr(IntfMainVoucherSchema iIntfMainVoucherSchema)
			throws Exception {

		try {
			schemas.add(iIntfMainVoucherSchema);

		} catch (Exception e) {

			// @@错误处理
			throw e;
		}

	}

	/**
	 * 取得某个索引位置的变量值
	 * @param index:索引位置
	 * @return IntfMainVoucherSchema
	 * @throws Exception
	 */

	public IntfMainVoucherSchema getArr(int index) throws Exception {

		IntfMainVoucherSchema intfMainVoucherSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or above
			// getSize().
			intfMainVoucherSchema = (IntfMainVoucherSchema) schemas.get(index);

		} catch (Exception e) {

			// @@错误处理

			throw e;

		}
		return intfMainVoucherSchema;

	}
	
	public void remove(int index) throws Exception {
		try {
			// Later elements shift down one index, so callers removing while looping by index must
			// step backwards.
			schemas.remove(index);

		} catch (Exception e) {
			// @@错误处理
			throw e;
		}

	}
	
	public int getSize() throws Exception {
		int size=0;
		size = schemas.size();	
		return size;
	}
	
	/**
	 * @param iWherePart String
	 * @return void
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// QUERY_LIMIT_COUNT must be an integer once trimmed. Otherwise parseInt throws
		// NumberFormatException before any query runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @return void
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBIntfMainVoucher dbIntfMainVoucher = new DBIntfMainVoucher();

		// A limit of zero or less skips the count check. The check runs before initArr, so when it
		// throws UserException the previously held schemas are kept.
		if (iLimitCount > 0) {
			// @@判断返回结果集长度是否超出限制
			if (dbIntfMainVoucher.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003,
						"BLIntfMainVoucher.query");
		}
		
		// @@初始化
		initArr();

		// @@组成查询语句
		strSqlStatement = new StringBuffer().append(" SELECT * FROM IntfMainVoucher WHERE ")
				.append(iWherePart).toString();
		
		//@@查询
		schemas = dbIntfMainVoucher.findByConditions(strSqlStatement);
	}

	/**
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @return void
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @return void
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
				String strSqlStatement = "";
				DBIntfMainVoucher dbIntfMainVoucher = new DBIntfMainVoucher();

				// A limit of zero or less skips the count check. The count runs before initArr, so
				// a UserException leaves the held schemas unchanged.
				if (iLimitCount > 0) {
					// @@判断返回结果集长度是否超出限制
					if (dbIntfMainVoucher.getCount(iWherePart) > iLimitCount)
						throw new UserException(-98, -1003,
								"BLIntfMainVoucher.query");
				}
				
				// @@初始化
				initArr();

				// @@组成查询语句
				strSqlStatement = new StringBuffer().append(" SELECT * FROM IntfMainVoucher WHERE ")
						.append(iWherePart).toString();
				
				//@@查询
				schemas = dbIntfMainVoucher.findByConditions(dbpool,strSqlStatement);
	}

	/**
	 * @param dbpool DbPool
	 * @return void
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		// The caller owns the pool and its transaction. One DB object is reused, with its schema
		// reset before each insert. An empty list inserts nothing.
		DBIntfMainVoucher dbIntfMainVoucher = new DBIntfMainVoucher();
		int i = 0;

		// @@插入
		for (i = 0; i < schemas.size(); i++) {
			dbIntfMainVoucher.setSchema(
					(IntfMainVoucherSchema) schemas.get(i));
			dbIntfMainVoucher.insert(dbpool);
		}

	}

	/**
	 * @return void
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// All inserts share one transaction, so a failure on any element rolls back every
			// earlier insert. The pool is closed in every case.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	
/**
	 * 由AccMainVoucherSchema生成IntfMainVoucherSchema
	 *
	 * @param iSchema AccMainVoucherSchema
	 *
	 * @return IntfMainVoucherSchema
	 * @throws Exception
	 */
public IntfMainVoucherSchema evaluate(AccMainVoucherSchema iSchema) throws Exception {

		// Copies each field one-for-one into a new schema. The result is not added to schemas; the
		// caller must pass it to setArr.
		IntfMainVoucherSchema intfMainVoucherSchema = new IntfMainVoucherSchema();

		//业务模式
		intfMainVoucherSchema.setVoucherType(iSchema.getVoucherType());
		//生成方式
		intfMainVoucherSchema.setGenerateWay(iSchema.getGenerateWay());
		//中心代码
		intfMainVoucherSchema.setCenterCode(iSchema.getCenterCode());
		//机构代码
		intfMainVoucherSchema.setBranchCode(iSchema.getBranchCode());
		//年月
		intfMainVoucherSchema.setYearMonth(iSchema.getYearMonth());

		//凭证号
		intfMainVoucherSchema.setVoucherNo(iSchema.getVoucherNo());
		//账簿类型
		intfMainVoucherSchema.setAccBookType(iSchema.getAccBookType());
		//账簿代码
		intfMainVoucherSchema.setAccBookCode(iSchema.getAccBookCode());
		//凭证日期
		intfMainVoucherSchema.setVoucherDate(iSchema.getVoucherDate());


		//附件数量
		intfMainVoucherSchema.setAuxNumber(iSchema.getAuxNumber());
		//操作员机构
		intfMainVoucherSchema.setOperatorBranch(iSchema.getOperatorBranch());
		//操作员代码
		intfMainVoucherSchema.setOperatorCode(iSchema.getOperatorCode());
		//复核员机构
		intfMainVoucherSchema.setApproverBranch(iSchema.getApproverBranch());
		//复核员代码
		intfMainVoucherSchema.setApproverCode(iSchema.getApproverCode());
		//生成机构
		intfMainVoucherSchema.setGeneBranch(iSchema.getGeneBranch());
		//生成代码
		intfMainVoucherSchema.setGeneCode(iSchema.getGeneCode());
		//复核日期
		intfMainVoucherSchema.setApproveDate(iSchema.getApproveDate());


		//生成日期
		intfMainVoucherSchema.setGeneDate(iSchema.getGeneDate());
		//凭证标示
		intfMainVoucherSchema.setVoucherFlag(iSchema.getVoucherFlag());
		//错误原因
		intfMainVoucherSchema.setErrorReason(iSchema.getErrorReason());
		//标志位
		intfMainVoucherSchema.setFlag(iSchema.getFlag());
		return intfMainVoucherSchema;
	}

	public static void main(String[] args) {
	}

}
