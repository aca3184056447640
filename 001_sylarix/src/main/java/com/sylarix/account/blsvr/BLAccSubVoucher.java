package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: 核算子凭证表</p>
 * <p>Description: 核算子凭证表</p>
 */
public class BLAccSubVoucher
{
    //子凭证schema数组
    private Vector schemas = new Vector();

    //辅助明细数组
    private Vector arrayList = new Vector();

    //关联其它科目对账凭证属性值
    private Vector itemArticleVector = new Vector();


    public BLAccSubVoucher()
    {
    }


    /**
     * 初始化schemas变量
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }


    /**
     * 添加子凭证对象
     */
    public void setArr(AccSubVoucherSchema iAccSubVoucherSchema)
        throws Exception
    {
        try
        {
            schemas.add(iAccSubVoucherSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 设置指定位置的子凭证对象
     */
    public void setArr(AccSubVoucherSchema iAccSubVoucherSchema, int index)
        throws Exception
    {
        try
        {
            schemas.setElementAt(iAccSubVoucherSchema, index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 获取指定位置的子凭证对象
     */
    public AccSubVoucherSchema getArr(int index) throws Exception
    {
        AccSubVoucherSchema tAccSubVoucherSchema = null;
        try
        {
            tAccSubVoucherSchema = (AccSubVoucherSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }

        return tAccSubVoucherSchema;
    }


    /**
     * 删除指定位置的子凭证对象
     */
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


    /**
     * 获取schemas变量大小
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }


    /**
     * 初始化辅助明细数组
     */
    public void initItemDetail() throws Exception
    {
        arrayList = new Vector();
    }


    /**
     * 添加辅助明细的前两项
     */
    public void setItemDetail(int tindex, String[] iItemDetail)
        throws Exception
    {
        try
        {
            arrayList.add(iItemDetail[0]);
            arrayList.add(iItemDetail[1]);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 获取指定位置的辅助明细
     */
    public String getItemDetail(int index) throws Exception
    {
        String tItemDetail[] = new String[2];
        try
        {
            tItemDetail[0] = (String) arrayList.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }

        return tItemDetail[0];
    }


    public void query(String iWherePart) throws UserException, Exception
    {
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.query");
        }

        initArr();

        strSqlStatement = new StringBuffer().append(
            " SELECT * FROM AccSubVoucher WHERE ").append(iWherePart).
            toString();


        schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
    }


    /**
     * 关联主凭证按条件从数据库查找数据,清空后读取
     */
    public void queryWithMain(String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.queryWithMain");
        }

        initArr();

        strSqlStatement = new StringBuffer().append(
            " SELECT A.* FROM AccSubVoucher A , AccMainVoucher B "
            + " WHERE "
            + " A.CenterCode=B.CenterCode" + " AND A.AccBookType=B.AccBookType"
            + " AND A.AccBookCode=B.AccBookCode"
            + " AND A.YearMonth=B.YearMonth"
            + " AND A.VoucherNo=B.VoucherNo" + " AND ").append(iWherePart).
            toString();

        schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(DbPool dbpool, String iWherePart)
        throws UserException, Exception
    {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.query");
        }

        initArr();

        strSqlStatement = new StringBuffer().append(
            " SELECT * FROM AccSubVoucher WHERE ").append(iWherePart).
            toString();

        schemas = dbAccSubVoucher.findByConditions(dbpool, strSqlStatement);
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccSubVoucher.setSchema( (AccSubVoucherSchema) schemas.get(i));
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool, int iVoucherNo) throws Exception
    {
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            tAccSubVoucherSchema = getArr(i);
            tAccSubVoucherSchema.setVoucherNo(new StringBuffer().append(
                iVoucherNo).toString());
            dbAccSubVoucher.setSchema(tAccSubVoucherSchema);
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool, String iVoucherNo) throws Exception
    {
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            tAccSubVoucherSchema = getArr(i);
            tAccSubVoucherSchema.setVoucherNo(iVoucherNo);
            dbAccSubVoucher.setSchema(tAccSubVoucherSchema);
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 在独立事务中保存子凭证对象数组入库
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
        }
        finally
        {
            dbpool.close();
        }
    }


    /**
     * 在独立事务中删除子凭证对象数组对应的记录
     */
    public void cancel() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();

            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
        }
        finally
        {
            dbpool.close();
        }
    }


    /**
     * 删除子凭证对象数组对应的记录
     */
    public void cancel(DbPool dbpool) throws SQLException, Exception
    {
        int intCount = 0;
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        intCount = schemas.size();

        try
        {
            for (int i = 0; i < intCount; i++)
            {
                tAccSubVoucherSchema = (AccSubVoucherSchema) schemas.get(i);
                dbAccSubVoucher.delete(dbpool, tAccSubVoucherSchema.getCenterCode(),
                                       tAccSubVoucherSchema.getAccBookType(),
                                       tAccSubVoucherSchema.getAccBookCode(),
                                       tAccSubVoucherSchema.getYearMonth(),
                                       tAccSubVoucherSchema.getVoucherNo(),
                                       tAccSubVoucherSchema.getSuffixNo());
            }
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 凭证合并: 科目、方向、所属方、币别及对账属性相同的子凭证合并为一条,
     * 1001,1002科目合并后借贷相抵
     */
    public void voucherComp(String iCompFlag) throws Exception
    {
        int suffixNo = 0;
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        try
        {
            if (!iCompFlag.equals("000")) //000: 不作合并
            {
                for (i = 0; i < getSize(); i++)
                {
                    tSubVoucherSchema1 = getArr(i);
                    for (j = 0; j < i; j++)
                    {
                        tSubVoucherSchema2 = getArr(j);
                        if (tSubVoucherSchema2.getItemCode().equals(
                            tSubVoucherSchema1.getItemCode()) &&
                            //科目代码相同
                            tSubVoucherSchema2.getDirectionIdx().equals(
                                tSubVoucherSchema1.getDirectionIdx()) &&
                            //方向号码相同
                            tSubVoucherSchema2.getDirectionOther().equals(
                                tSubVoucherSchema1.getDirectionOther()) &&
                            //所属方代码相同
                            //需要整理
                            isCompItem(iCompFlag, tSubVoucherSchema1.getItemCode()) &&
                            //币别相同
                            tSubVoucherSchema2.getCurrency().equals(
                                tSubVoucherSchema1.getCurrency()) && //对账凭证属性值相同
                            diffItemArticle(i, j) &&
                            //借方本位币金额均为0 或 贷方本位币金额均为0
                            ( (Double.parseDouble(tSubVoucherSchema1.getDebitDest()) ==
                               0 && Double.parseDouble(tSubVoucherSchema2.getDebitDest()) == 0) ||
                             (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) ==
                               0 && Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0) ||
                             //科目为 1001和1002科目
                             tSubVoucherSchema1.getItemCode().equals("1001") || tSubVoucherSchema1.getItemCode().equals("1002")) &&
                            //如果科目为1002则支票号码相同
                            (tSubVoucherSchema1.getItemCode().equals("1002") ? tSubVoucherSchema1.getCheckNo().equals(tSubVoucherSchema2.getCheckNo()) : true))

                        {
                            tSubVoucherSchema1.setDebitDest(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getDebitDest()) +
                                       Double.parseDouble(
                                           tSubVoucherSchema2.getDebitDest())).
                                                            toString());

                            tSubVoucherSchema1.setDebitSource(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getDebitSource()) +
                                       Double.parseDouble(
                                tSubVoucherSchema2.getDebitSource())).toString());

                            tSubVoucherSchema1.setCreditDest(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getCreditDest()) +
                                       Double.parseDouble(
                                tSubVoucherSchema2.getCreditDest())).toString());

                            tSubVoucherSchema1.setCreditSource(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getCreditSource()) +
                                       Double.parseDouble(
                                           tSubVoucherSchema2.getCreditSource())).
                                                              toString());
                            //对1001,1002科目作借贷相抵处理
                            if (tSubVoucherSchema1.getItemCode().equals("1001") ||
                                tSubVoucherSchema1.getItemCode().equals("1002"))
                            {
                                //借方大于贷方
                                if (Double.parseDouble(tSubVoucherSchema1.
                                    getDebitDest()) >
                                    Double.parseDouble(tSubVoucherSchema1.
                                    getCreditDest()))
                                {
                                    tSubVoucherSchema1.setDebitDest(new
                                        StringBuffer().
                                        append(Double.parseDouble(
                                            tSubVoucherSchema1.
                                            getDebitDest()) -
                                               Double.parseDouble(
                                                   tSubVoucherSchema1.
                                                   getCreditDest())).
                                        toString());
                                    tSubVoucherSchema1.setDebitSource(
                                        new StringBuffer().append(
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getDebitSource()) -
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getCreditSource())).
                                        toString());
                                    tSubVoucherSchema1.setCreditDest("0.00");
                                    tSubVoucherSchema1.setCreditSource("0.00");
                                }
                                //贷方大于借方
                                if (Double.parseDouble(tSubVoucherSchema1.
                                    getDebitDest()) <
                                    Double.parseDouble(tSubVoucherSchema1.
                                    getCreditDest()))
                                {
                                    tSubVoucherSchema1.setCreditDest(new
                                        StringBuffer().
                                        append(Double.parseDouble(
                                            tSubVoucherSchema1.
                                            getCreditDest()) -
                                               Double.parseDouble(
                                                   tSubVoucherSchema1.
                                                   getDebitDest())).toString());
                                    tSubVoucherSchema1.setCreditSource(
                                        new StringBuffer().append(
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getCreditSource()) -
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getDebitSource())).toString());
                                    tSubVoucherSchema1.setDebitDest("0.00");
                                    tSubVoucherSchema1.setDebitSource("0.00");
                                }
                            }
                            //去掉已合并的元素
                            remove(j);
                            removeItemArticle(j);
                            j--;
                            i--;
                        }
                    }

                    //插入合并的元素
                    suffixNo++;
                    tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(suffixNo).toString());

                    if (tSubVoucherSchema1.getDebitDest() != null &&
                        Double.parseDouble(tSubVoucherSchema1.getDebitDest()) > 0)
                    {
                        tSubVoucherSchema1.setFlag("1"); //设值: 1:借方记录 2:贷方记录
                    }
                    else
                    {
                        tSubVoucherSchema1.setFlag("2"); //设值: 1:借方记录 2:贷方记录
                    }
                    setArr(tSubVoucherSchema1, i);
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 按照摘要对非1001,1002科目做的合并
     */
    public void voucherCompByRemark() throws Exception
    {
        int suffixNo = 0;
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        for (i = 0; i < getSize(); i++)
        {
            tSubVoucherSchema1 = getArr(i);
            for (j = 0; j < i; j++)
            {
                tSubVoucherSchema2 = getArr(j);
                if (tSubVoucherSchema2.getItemCode().equals(
                    tSubVoucherSchema1.getItemCode()) &&
                    //科目代码相同
                    tSubVoucherSchema2.getDirectionIdx().equals(
                        tSubVoucherSchema1.getDirectionIdx()) &&
                    //方向号码相同
                    tSubVoucherSchema2.getDirectionOther().equals(
                        tSubVoucherSchema1.getDirectionOther()) &&
                    //币别相同
                    tSubVoucherSchema2.getCurrency().equals(
                        tSubVoucherSchema1.getCurrency()) && //对账凭证属性值相同
                    diffItemArticle(i, j) &&
                    //要求摘要完全相同
                    tSubVoucherSchema2.getRemark().equals(tSubVoucherSchema1.getRemark()) &&
                    //科目不为 1001和1002科目
                    !tSubVoucherSchema1.getItemCode().equals("1001") &&
                    !tSubVoucherSchema1.getItemCode().equals("1002") &&
                    //借方本位币金额均为0 或 贷方本位币金额均为0
                    ( (Double.parseDouble(tSubVoucherSchema1.getDebitDest()) ==
                       0 && Double.parseDouble(tSubVoucherSchema2.getDebitDest()) == 0) ||
                     (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) ==
                       0 && Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0)))
                {
                    //进行数组的操作
                    tSubVoucherSchema1.setDebitDest(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getDebitDest()) +
                        Double.parseDouble(tSubVoucherSchema2.getDebitDest())).toString());

                    tSubVoucherSchema1.setDebitSource(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getDebitSource()) +
                        Double.parseDouble(tSubVoucherSchema2.getDebitSource())).toString());

                    tSubVoucherSchema1.setCreditDest(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getCreditDest()) +
                        Double.parseDouble(tSubVoucherSchema2.getCreditDest())).toString());

                    tSubVoucherSchema1.setCreditSource(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getCreditSource()) +
                        Double.parseDouble(tSubVoucherSchema2.getCreditSource())).toString());

                    remove(j);
                    removeItemArticle(j);

                    j--;
                    i--;
                }
            }

            //插入合并的元素
            suffixNo++;

            tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(suffixNo).toString());

            if (tSubVoucherSchema1.getDebitDest() != null &&
                Double.parseDouble(tSubVoucherSchema1.getDebitDest()) > 0)
            {
                tSubVoucherSchema1.setFlag("1"); //设值: 1:借方记录 2:贷方记录
            }
            else
            {
                tSubVoucherSchema1.setFlag("2"); //设值: 1:借方记录 2:贷方记录
            }
            setArr(tSubVoucherSchema1, i);
        }
    }


    /**
     * 凭证排序: 贷方记录与其后第一条贷方金额为0的记录交换位置, 然后重新编号
     */
    public void voucherOrder() throws Exception
    {
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        try
        {
            for (i = 0; i < getSize(); i++)
            {
                tSubVoucherSchema1 = getArr(i);

                if (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) !=
                    0)
                {
                    for (j = i + 1; j < getSize(); j++)
                    {
                        tSubVoucherSchema2 = getArr(j);
                        //双方需要进行交换
                        if (Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0)
                        {
                            setArr(tSubVoucherSchema2, i);
                            setArr(tSubVoucherSchema1, j);
                            //交换关联其它属性值
                            String arrItemArticle[] = getItemArticle(i);
                            setItemArticle(getItemArticle(j), i);
                            setItemArticle(arrItemArticle, j);
                            break;
                        }
                    }
                }
            }
            for (i = 0; i < getSize(); i++)
            {
                tSubVoucherSchema1 = getArr(i);
                tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(i + 1).toString());
                setArr(tSubVoucherSchema1, i);
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
