/*
 * Holds a list of PrpJnoBillPreFee records that are loaded by a count-limited query or added with
 * setArr, and inserts them with save, either in a caller's transaction or in one it opens itself
 * on the DDCCDATASOURCE pool. getPrePayNo builds a numbered prepay key from a reference and a
 * serial. verifyNoBill edits the list in place on an open DbPool. It drops zero-amount rows,
 * splits type "3" offset rows across the earlier records named in their DePrePayNo list, and
 * updates those records' delinquent amounts. On the remaining rows it fills the organisation code
 * and client name from user, customer or agent lookups.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJnoBillPreFee;
import com.sylarix.sff.schema.PrpJnoBillPreFeeSchema;
import com.sylarix.utiall.dbsvr.DBPrpDagent;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.Vector;

public class BLPrpJnoBillPreFee
{
    /**
     * Vector of PrpJnoBillPreFeeSchema in insertion order; verifyNoBill removes and appends
     * elements while it iterates.
     */
    private Vector schemas = new Vector();

    public BLPrpJnoBillPreFee()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJnoBillPreFeeSchema iPrpJnoBillPreFeeSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJnoBillPreFeeSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJnoBillPreFeeSchema getArr(int index) throws Exception
    {
        PrpJnoBillPreFeeSchema prpJnoBillPreFeeSchema = null;
        try
        {
            prpJnoBillPreFeeSchema = (PrpJnoBillPreFeeSchema) schemas.get(index);
            return prpJnoBillPreFeeSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception
    {
        // The trimmed QUERY_LIMIT_COUNT property must parse as an int; zero or a negative value
        // disables the row-count check.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();

        //查询记录条数
        if (iLimitCount > 0 && dbPrpJnoBillPreFee.getCount(iWherePart) > iLimitCount)
        {
            // Raised before the list is reset, so an oversized result leaves the current contents
            // untouched.
            throw new UserException(-98, -1003, "BLPrpJnoBillPreFee.query");
        }

        initArr();

        //查询条件
        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJnoBillPreFee WHERE ").append(iWherePart).toString();
        // The caller's text follows WHERE unchanged and must form a full condition.
        schemas = dbPrpJnoBillPreFee.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();

        if (iLimitCount > 0 && dbPrpJnoBillPreFee.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJnoBillPreFee.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJnoBillPreFee WHERE ").append(iWherePart).toString();
        schemas = dbPrpJnoBillPreFee.findByConditions(dbpool, strSqlStatement);
    }

    //批量保存PrpJnoBillPreFee信息
    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJnoBillPreFee dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();

        int i = 0;
        // Inserts run in list order through one reused DB object; commit and rollback belong to
        // whoever owns dbpool.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJnoBillPreFee.setSchema((PrpJnoBillPreFeeSchema) schemas.get(i));
            dbPrpJnoBillPreFee.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();

        // Opening happens before the try, so an open failure reaches the caller without rollback
        // or close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {

            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            // On any failure every insert of this call is undone, the exception is rethrown, and
            // finally closes the pool either way.
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 生成暂收号
     */
    public String getPrePayNo(String iPayRefNo, int iSerialNo) throws Exception
    {
        String strPrePayNo = "";
        // Serials below 10 get a leading zero, so ("P1", 5) gives "P1_05" and ("P1", 12) gives
        // "P1_12"; a serial of 100 only widens the suffix, giving "P1_100".
        if (iSerialNo < 10)
        {
            strPrePayNo = new StringBuffer(String.valueOf(iPayRefNo)).append("_0").append(iSerialNo).toString();
        }
        else
        {
            strPrePayNo = new StringBuffer(String.valueOf(iPayRefNo)).append("_").append(iSerialNo).toString();
        }
        return strPrePayNo;
    }

    /**
     * 去掉金额为零的记录，拆分冲销款，并补充机构代码和客户名称。
     */
    public void verifyNoBill(DbPool dbpool) throws Exception
    {
        DBPrpDuser dbPrpDuser = null;
        DBPrpDagent dbPrpDagent = null;
        DBPrpDcustomer dbPrpDcustomer = null;
        PrpJnoBillPreFeeSchema tempSchema = null;
        DBPrpJnoBillPreFee dbPrpJnoBillPreFee = null;
        double dblPreFee = 0;
        double dblDelinquentFee = 0;


        // getSize() is read on every pass because the loop removes and appends rows; after a
        // removal, i-- makes the next pass examine the element that slid into the same index.
        for (int i = 0; i < getSize(); i++)
        {
            // PreFee and DelinquentFee must be numeric strings; Double.parseDouble throws on null
            // or non-numeric text.
            dblPreFee = Double.parseDouble(this.getArr(i).getPreFee());
            dblDelinquentFee = Double.parseDouble(this.getArr(i).getDelinquentFee());
            if (dblPreFee == 0)
            {
                remove(i);
                i--;
            }
            else
            {
                //冲销款
                if (this.getArr(i).getPrePayType().equals("3") && dblDelinquentFee != 0)
                {
                    // Each comma-separated entry names an earlier prepay record, and this row's
                    // amount offsets their delinquent amounts in the listed order.
                    String[] arrDePrePayNo = Str.split(this.getArr(i).getDePrePayNo(), ",");
                    for (int j = 0; j < arrDePrePayNo.length; j++)
                    {
                        dbPrpJnoBillPreFee = new DBPrpJnoBillPreFee();
                        dbPrpJnoBillPreFee.getInfo(dbpool, arrDePrePayNo[j]);

                        tempSchema = new PrpJnoBillPreFeeSchema();
                        //设置基本信息
                        tempSchema.setSchema(dbPrpJnoBillPreFee);
                        // The split row starts with the whole remaining amount and is cut back
                        // below when this record cannot absorb it all; amounts are stored as "" +
                        // double text, such as "-40.0".
                        tempSchema.setPreFee("" + dblPreFee);
                        tempSchema.setDelinquentFee("0");
                        tempSchema.setDePrePayNo(arrDePrePayNo[j]);

                        dblDelinquentFee = Double.parseDouble(dbPrpJnoBillPreFee.getDelinquentFee());
                        // With PreFee -100 against "A,B", where A and B have delinquent amounts 60
                        // and 80: A gives -100+60=-40, so the A row gets -60 and A drops to 0. B
                        // then gives -40+80=40, so the B row keeps -40, B is left with 40, and the
                        // split rows total -100.
                        dblPreFee = dblPreFee + dblDelinquentFee;
                        if (dblPreFee >= 0)
                        {
                            // Partial absorption: the record keeps the leftover as its delinquent
                            // amount, and break leaves any later entries in the list unchanged.
                            dbPrpJnoBillPreFee.setDelinquentFee("" + dblPreFee);
                            dbPrpJnoBillPreFee.update(dbpool);

                            this.setArr(tempSchema);
                            break;
                        }
                        else
                        {
                            // Full absorption: the split row takes the whole delinquent amount
                            // negated, the record's delinquent amount drops to 0, and dblPreFee
                            // carries the shortfall on to the next entry.
                            tempSchema.setPreFee("" + (-1 * (dblDelinquentFee)));
                            dbPrpJnoBillPreFee.setDelinquentFee("0");
                            dbPrpJnoBillPreFee.update(dbpool);

                            this.setArr(tempSchema);
                        }
                    }
                    // The original offset row is removed. Its split rows were appended at the end
                    // with DelinquentFee "0", so the loop reaches them later and sends them
                    // through the lookup branch below.
                    remove(i);
                    i--;
                }

                else
                {

                    dbPrpDuser = new DBPrpDuser();
                    dbPrpDuser.getInfo(dbpool, this.getArr(i).getHandlerCode());
                    // The organisation code is copied from the record of the user in HandlerCode.
                    this.getArr(i).setComCode(dbPrpDuser.getComCode());

                    // ClientType "1" takes its name from the customer record and "2" from the
                    // agent record; any other type keeps its existing ClientName.
                    if (this.getArr(i).getClientType().equals("1"))
                    {
                        dbPrpDcustomer = new DBPrpDcustomer();
                        dbPrpDcustomer.getInfo(dbpool, this.getArr(i).getClientCode());
                        this.getArr(i).setClientName(dbPrpDcustomer.getCustomerCName());
                    }
                    else if (this.getArr(i).getClientType().equals("2"))
                    {
                        dbPrpDagent = new DBPrpDagent();
                        dbPrpDagent.getInfo(dbpool, this.getArr(i).getClientCode());
                        this.getArr(i).setClientName(dbPrpDagent.getAgentName());
                    }

                }


            }
        }

    }


    public static void main(String[] args)
    {

    }
}
