/*
 * Keeps a list of PrpDcompany schema rows and fills it from one conditional query or by walking
 * the company hierarchy downward. query asks DBPrpDcompanyAcc for matching rows and replaces the
 * list. getLowerBM runs query on a fresh instance for each level, appends new children to this
 * instance and recurses depth first. getArr and getSize read the list back.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBPrpDcompanyAcc;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpDcompanyAcc
{
    /**
     * Shared by all methods; getLowerBM also treats its current contents as the codes already
     * visited.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化内部的数据容器
     * @throws java.lang.Exception 异常
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 在内部的数据容器中添加一行数据
     * @param iPrpDcompanySchema
     * @throws java.lang.Exception 异常
     */
    public void setArr(PrpDcompanySchema iPrpDcompanySchema) throws Exception
    {
        try
        {
            schemas.add(iPrpDcompanySchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 得到内部的数据容器中指定索引的数据
     * @param iIndex int
     * @return PrpDcompanySchema
     * @throws java.lang.Exception 异常
     */
    public PrpDcompanySchema getArr(int iIndex) throws Exception
    {
        PrpDcompanySchema vPrpDcompanySchema = null;
        try
        {
            vPrpDcompanySchema = (PrpDcompanySchema)schemas.get(iIndex);
        }
        catch (Exception e)
        {
            throw e;
        }
        return vPrpDcompanySchema;
    }

    /**
     * 得到内部的数据容器中数据的大小
     * @return int
     * @throws java.lang.Exception 异常
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 递归查询下面的所有机构
     * @param iComCode
     *               机构代码
     */
    public void getLowerBM(String iComCode) throws Exception
    {
        // 查询条件（转义单引号）
        String strSQL = " UpperComCode ='" + (iComCode == null ? null : iComCode.replace("'", "''"))
        						+ "' and validstatus='1' AND ((CenterFlag!='2' AND CenterFlag!='1') OR CenterFlag is null OR CenterFlag='' ) ";
        int intFlag = 0;

        // 实例化
        BLPrpDcompanyAcc blPrpDcompany = new BLPrpDcompanyAcc();
        // 查询
        blPrpDcompany.query(strSQL, 0);

        // Only the units below the starting code are added, never the code itself. Rows already in
        // the list are neither added nor recursed into, which also stops loops in the hierarchy.
        // Example: if 01 has 0101 and 0102, and 0101 has 010101, then calling with 01 on an empty
        // instance lists 0101, 010101, 0102, given the query returns 0101 first.
        for (int i = 0; i < blPrpDcompany.getSize(); i++)
        {
            // Reset for each row so that a match found for an earlier row does not skip this one.
            intFlag = 0;
            for (int k = 0; k < schemas.size(); k++)
            {
                // 判断，如果已经存在，不重复添加
                if (blPrpDcompany.getArr(i).getComCode().equals(
                        getArr(k).getComCode()))
                {
                    intFlag = 1;
                }
            }
            if (intFlag == 0)
            {
                // 添加到数据池中
                setArr(blPrpDcompany.getArr(i));
                // 递归调用下层
                getLowerBM(blPrpDcompany.getArr(i).getComCode());
            }
        }

    }

    /**
     * 查询数据
     * @param iWherePart
     *                SQL的条件语句
     * @param iLimitCount
     *                记录的限制数
     * @throws UserException
     *                 超过数量限制则抛出异常
     * @throws java.lang.Exception
     *             异常
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        // A limit of zero or less skips the count query. A count above a positive limit throws
        // UserException and leaves the list untouched; otherwise the query result replaces the
        // list.
        String strSqlStatement = "";

        // 实例化数据库类
        DBPrpDcompanyAcc dbPrpDcompany = new DBPrpDcompanyAcc();

        // 记录数目
        if (iLimitCount > 0 && dbPrpDcompany.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpDcompany.query");
        }
        else
        {
            // 初始化数据容器
            initArr();

            strSqlStatement = " SELECT * FROM PrpDcompany WHERE " + iWherePart;
            // 查询
            schemas = dbPrpDcompany.findByConditions(strSqlStatement);

        }
    }

}
