/*
 * Stores and reads rows of the AccBankAccount table using the account fields inherited from
 * AccBankAccountSchema. Each statement is built as SQL text, and every value is wrapped in single
 * quotes after sqlText doubles any quote inside it. Each operation has two forms: one takes a
 * caller's DbPool so several statements can share a connection and transaction, and the other
 * opens its own pool from the data source named by the DDCCDATASOURCE property, calls the first
 * form, and closes the pool. Writes use the fields currently set on this object, and getInfo fills
 * those same fields from the row it finds.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the account fields, so the SQL builders read them through getters and getInfo writes
 * them through setters on this same instance.
 */
public class DBAccBankAccount extends AccBankAccountSchema {
    public DBAccBankAccount() {
    }

    /**
     * 插入对应表一条记录.
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column list and the value list must stay in the same order. All nine values go in as
        // quoted text. A null field reaches StringBuffer.append as a null String and is written as
        // the text null inside the quotes. An AccountName of O'Hara is written as 'O''Hara'.
        String strSQL = new StringBuffer(" Insert Into AccBankAccount(") // tablename
                             .append( " BankCode, AccountCode, AccountName, Currency, SaveNature, JuridicName, CenterCode, ValidStatus, Flag)")
                             .append( " values(")
                             .append( "'").append( sqlText(getBankCode())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getAccountCode())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getAccountName())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getCurrency())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getSaveNature())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getJuridicName())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getCenterCode())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getValidStatus())).append( "'")
                             .append( "," ).append( "'").append( sqlText(getFlag())).append( "'")
                             .append( ")" ).toString();
        // This method issues no commit and no close, so the statement belongs to whatever
        // transaction the caller has begun on dbpool.
        dbpool.insert(strSQL);
    }

    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // open runs before the try block. If it throws, the exception propagates without any
        // rollback or close being attempted.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The insert runs in its own transaction. On success it commits. On any exception it
            // rolls back and then rethrows the same exception. The finally block also calls close,
            // so close runs on every path that enters the try.
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 删除对应表一条记录, 根据主键删除.
     */
    public void delete(DbPool dbpool,String AccountName) throws Exception {
        // Rows are matched on AccountName alone, so every row with that name is removed by this
        // statement.
        String strSQL = new StringBuffer(" Delete From AccBankAccount")
                             .append( " Where AccountName = ")
                             .append( "'").append( sqlText(AccountName)).append( "'")
                             .toString();
        dbpool.delete(strSQL);
    }
    /**
     * Uses the same open, transaction and rollback pattern as insert(), around delete(dbpool,
     * AccountName).
     */
    public void delete(String AccountName) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, AccountName);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 修改对应表一条记录, 根据主键修改.
     */
    public void update(DbPool dbpool) throws Exception {
        // Every column is set from this object, including AccountCode and CenterCode. The WHERE
        // clause looks for those same current values, so this statement cannot change either key:
        // the new key values are also the ones it searches for.
        String strSQL = new StringBuffer(" Update AccBankAccount")
                             .append( " Set BankCode = ")
                             .append( "'").append( sqlText(getBankCode())).append( "'")
                             .append( "," ).append( " AccountCode = ")
                             .append( "'").append( sqlText(getAccountCode())).append( "'")
                             .append( "," ).append( " AccountName = ")
                             .append( "'").append( sqlText(getAccountName())).append( "'")
                             .append( "," ).append( " Currency = ")
                             .append( "'").append( sqlText(getCurrency())).append( "'")
                             .append( "," ).append( " SaveNature = ")
                             .append( "'").append( sqlText(getSaveNature())).append( "'")
                             .append( "," ).append( " JuridicName = ")
                             .append( "'").append( sqlText(getJuridicName())).append( "'")
                             .append( "," ).append( " CenterCode = ")
                             .append( "'").append( sqlText(getCenterCode())).append( "'")
                             .append( "," ).append( " ValidStatus = ")
                             .append( "'").append( sqlText(getValidStatus())).append( "'")
                             .append( "," ).append( " Flag = ")
                             .append( "'").append( sqlText(getFlag())).append( "'")
                             .append( " Where AccountCode = ")
                             .append( "'").append( sqlText(getAccountCode())).append( "'")
                             .append( " AND CenterCode = ")
                             .append( "'").append( sqlText(getCenterCode())).append( "'")
                             .toString();
        dbpool.update(strSQL);
    }
    public void update() throws Exception {
        // Wraps update(dbpool) in its own committed transaction, with rollback and rethrow on
        // failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
	 * 根据帐号和中心查询一条记录, 找到返回0, 否则返回100
	 * 
	 * @param accountCode
	 * @param CenterCode
	 * @return int
	 * @exception Exception
	 */
	public int getInfo(DbPool dbpool, String accountCode,String CenterCode) throws Exception {
		// Returns 0 when a row is found and copied into this object. Returns 100 when nothing
		// matches, and in that case no setter runs and the fields keep their previous values. For
		// example, an unknown accountCode returns 100 and leaves the object untouched.
		int ireturn = 0;
		String strSQL = new StringBuffer(" Select * From")
               .append(" AccBankAccount Where AccountCode = ")
               .append( "'").append(sqlText(accountCode)).append( "'")
               .append(" AND CenterCode='").append(sqlText(CenterCode)).append( "'")
               .toString();
		try {
			ResultSet rs = dbpool.query(strSQL);
			// Only the first row is read. JDBC column labels are case-insensitive, so a label such
			// as bankCode matches the BankCode column.
			if (rs.next()) {
				setBankCode(rs.getString("bankCode"));
				setAccountCode(rs.getString("accountCode"));
				setAccountName(rs.getString("accountName"));
				setCurrency(rs.getString("currency"));
				setSaveNature(rs.getString("saveNature"));
				setJuridicName(rs.getString("juridicName"));
				setCenterCode(rs.getString("CenterCode"));
				setValidStatus(rs.getString("validStatus"));
				setFlag(rs.getString("flag"));

				ireturn = 0;

			} else {
				ireturn = 100;
			}
			// The result set is closed only on the normal path. The catch below only rethrows.
			rs.close();
		} catch (Exception e) {
			throw e;
		}

		return ireturn;
	}

	/**
	 * 根据帐号和中心查询一条记录, 找到返回0, 否则返回100
	 * 
	 * @param AccountCode
	 * @param CenterCode
	 * @return int
	 * @exception Exception
	 */
	public int getInfo(String AccountCode, String CenterCode) throws Exception {
		int irv = 0;
		// This is a read, so no transaction is begun. The finally block closes the pool whether
		// the lookup returns or throws.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			irv = this.getInfo(dbpool, AccountCode, CenterCode);

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();

		}

		return irv;
	}

    public void open(String sqlClause) {
    }

    public void fetch(int fillCount) {
    }

    public void close() {
    }

    /**
     * 查询对应表记录条数.
     */
    public int getCount(DbPool dbpool, String sqlClause) throws Exception {
        int caseCount = 0;
        // sqlClause is appended after WHERE exactly as given, with no quoting. It must therefore
        // be a complete condition, such as AccountCode = '1001'. A clause of 1=1 counts the whole
        // table.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBankAccount WHERE ")
                             .append(sqlClause).toString();
        ResultSet rs = dbpool.query(strSQL);
        // If the query returns no row, the method returns 0 and the result set is left unclosed by
        // this method.
        if (rs.next()) { // 当有数据时才处理
            caseCount = rs.getInt(1);
            rs.close();
        }
        return caseCount;

    }
    public int getCount(String sqlClause) throws Exception {
        int iv = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Opens its own pool for the count and closes it on both the normal and the exception
            // path.
            iv = this.getCount(dbpool,sqlClause);
            dbpool.close();

        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return iv;
    }

	/**
	 * 根据条件查询对应表多条记录.
	 * @param strSQL
	 * @return Vector
	 * @exception Exception,SQLException, NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException,
			NamingException {
		Vector v = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Only SQLException and NamingException have their own catch blocks. Any other
			// exception still passes through the finally block, which closes the pool.
			v = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return v;
	}

	/**
	 * 根据条件查询对应表多条记录.
	 * @param strSQL
	 * @return Vector 携带AccBankAccountSchema对象
	 * @exception SQLException, NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector tv = new Vector();
		AccBankAccountSchema schemaAccBankAccount = null;
		// strSQL runs verbatim. It must be a full SELECT whose result contains all nine columns
		// read below, because getString throws SQLException for a missing label.
		ResultSet rs = dbpool.query(strSQL);

		// Each row becomes a new schema object, added in result order. No matching rows gives an
		// empty Vector rather than null.
		while (rs.next()) {
			// 取出数据
			schemaAccBankAccount = new AccBankAccountSchema();
			schemaAccBankAccount.setBankCode(rs.getString("bankCode"));
			schemaAccBankAccount.setAccountCode(rs.getString("accountCode"));
			schemaAccBankAccount.setAccountName(rs.getString("accountName"));
			schemaAccBankAccount.setCurrency(rs.getString("currency"));
			schemaAccBankAccount.setSaveNature(rs.getString("saveNature"));
			schemaAccBankAccount.setJuridicName(rs.getString("juridicName"));
			schemaAccBankAccount.setCenterCode(rs.getString("CenterCode"));
			schemaAccBankAccount.setValidStatus(rs.getString("validStatus"));
			schemaAccBankAccount.setFlag(rs.getString("flag"));

			tv.add(schemaAccBankAccount);
		}
		rs.close();

		return tv;
	}
    private static String sqlText(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal: O'Hara
        // becomes O''Hara. A null input returns null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {

}


  }
