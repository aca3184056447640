/*
 * Holds AccItemValidate rows in an in-memory Vector and moves them between that container and the
 * database. The query methods replace the container with the rows matched by a caller-supplied
 * WHERE fragment, and save and cancel insert or delete every row the container holds. Before
 * saveAdd, saveMod or addItem write rows, setColValue spreads each row's slash-separated
 * DirectionIdx codes into the numbered F01 to F30 columns named by its DirectionOther parts.
 * Methods without a DbPool argument open their own connection from the DDCCDATASOURCE property and
 * commit or roll back, while the DbPool overloads leave the transaction to the caller. The name
 * methods build printable account names by joining an item name and its segment value names with
 * the delimiter.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccSegmentValueSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Each instance keeps one shared container, so query, setArr and addItem all feed the rows that a
 * later save, cancel or setColValue acts on, including rows loaded by earlier calls on the same
 * instance.
 */
public class BLAccItemValidate
{
    //tb:AccItemValidate  财务科目业务有效性表
    //业务逻辑层的数据容器
    private Vector schemas = new Vector();

    //外部科目与明细科目之间的分隔符
    private String ItemDelimiter = "-";

    //初始化容器中的数据
    public void initArr() throws Exception
    {
        // This rebinds the field rather than clearing it, and every query calls it before loading,
        // so if the load then throws the container is left empty instead of holding the previous
        // results.
        schemas = new Vector();
    }

    //向容器中加一条数据.
    public void setArr(AccItemValidateSchema iAccItemValidateSchema) throws Exception
    {
        try
        {
            // Appends at the end with no duplicate check, so save inserts every appended row,
            // duplicates included.
            schemas.add(iAccItemValidateSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    //替换容器中的iIdx个数据.
    public void setArr(AccItemValidateSchema iAccItemValidateSchema, int iIdx) throws Exception
    {
        try
        {
            // setElementAt only replaces an existing slot; an index at or beyond getSize() throws
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            schemas.setElementAt(iAccItemValidateSchema , iIdx);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    //从容器中获得第iIdx个数据.
    public AccItemValidateSchema getArr(int iIdx) throws Exception
    {
        AccItemValidateSchema accItemValidateSchema = null;

        try
        {
            // The cast requires the stored element to be an AccItemValidateSchema; any other type
            // raises ClassCastException.
            accItemValidateSchema = (AccItemValidateSchema)schemas.get(iIdx);
        }
        catch(Exception e)
        {
            throw e;
        }

        return accItemValidateSchema;
    }

    //从容器中移去第iIdx个数据.
    public void remove(int iIdx) throws Exception
    {
        try
        {
            // Later elements shift down by one, so a caller removing several rows in an ascending
            // loop must allow for the shifted indexes.
            schemas.remove(iIdx);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    //返回容器中数据的多少.
    public int getSize() throws Exception
    {
        return schemas.size();
    }



    //按照一定约束条件查询本表，同时限制查询的记录
    //条数不能多于iLimitCount，待查询条件由参数iWherePart传递
    //入库后返回
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
        // value raises NumberFormatException before any database access.
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

        // A limit of zero or less skips the count query entirely; validateCopy relies on this by
        // passing 0.
        if( iLimitCount > 0 )
        {
            // The count uses the same WHERE fragment before any rows are fetched, so an oversized
            // result is refused without being loaded.
            if(dbAccItemValidate.getCount(iWherePart) > iLimitCount)
            {
                // The error carries the fixed codes -98 and -1003 and the method name; since
                // initArr has not run yet, the container keeps its previous contents.
                throw new UserException(-98, -1003, "BLAccItemValidate.query");
            }
        }

        initArr();
        // iWherePart is appended verbatim after WHERE, so callers pass complete conditions, such
        // as " AccBookType='01'", and escape literals themselves, as validateCopy does with
        // quoteLiteral.
        strSqlStatement = new StringBuffer(
            " SELECT * FROM AccItemValidate WHERE ")
            .append(iWherePart)
			.toString();
        // The returned Vector replaces the container outright, discarding anything added with
        // setArr before the call.
        schemas = dbAccItemValidate.findByConditions(strSqlStatement);
        return;
    }

	//2005总账快速插值
    public void query2005(String iWherePart, int iLimitCount,String iItemCode) throws UserException, Exception
    {
        String strSqlStatement = "";

		initArr();
		// For item 2155 no database rows are read, so the container ends up holding only the six
		// fixed rows; for any other item the queried rows come first and the fixed rows are
		// appended after them.
		if(!iItemCode.equals("2155"))
		{
      	query(iWherePart,iLimitCount);
		}

		//插值
		 ArrayList arrItem = new ArrayList();
		 // Each entry holds item code, direction index with its trailing slash, and print name, in
		 // that order, matching the three setters in the loop below.
		 arrItem.add(new String[]{"2155","01/","内部往来-上划资金"});
		 arrItem.add(new String[]{"2155","02/","内部往来-下拨资金"});
		 arrItem.add(new String[]{"2155","03/","内部往来-代收资金"});
		 arrItem.add(new String[]{"2155","04/","内部往来-代付资金"});
		 arrItem.add(new String[]{"2155","05/","内部往来-其他"});
		 arrItem.add(new String[]{"2155","06/","内部往来-以前年度转入"});
		 
		 AccItemValidateSchema schema = null;
		 
		 for(int i=0;i<arrItem.size();i++)
		 {
		 	schema = new AccItemValidateSchema();
		 	
		 	schema.setItemCode((((String[])arrItem.get(i))[0]));
			schema.setDirectionIdx((((String[])arrItem.get(i))[1]));
			schema.setPrintName((((String[])arrItem.get(i))[2]));
			// Flag gets "1", the same value addItem gives newly added rows.
			schema.setFlag("1");
			
			// setArr appends, so these rows follow whatever the query loaded; none of them reaches
			// the database unless save is called afterwards.
			setArr(schema);
		 }
       
        return;
    }   
	
    //按照一定约束条件查询本表，同时限制查询的记录
    //条数不能多于iLimitCount，待查询条件由参数iWherePart传递，
    //iOrderPart可以指定排序
    //入库后返回
    public void query(String iWherePart, String iOrderPart) throws UserException, Exception
    {
        query(iWherePart, iOrderPart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, String iOrderPart, int iLimitCount)
    throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

        if( iLimitCount > 0 )
        {
            if(dbAccItemValidate.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccItemValidate.query");
            }
        }

        initArr();
        // iOrderPart is appended right after the WHERE fragment with no separator, so it has to
        // begin with a space, for example " ORDER BY ItemCode".
        strSqlStatement = new StringBuffer(
            " SELECT * FROM AccItemValidate WHERE ")
            .append(iWherePart)
            .append(iOrderPart)
			.toString();
        schemas = dbAccItemValidate.findByConditions(strSqlStatement);
        return;
    }

    //按照一定约束条件查询本表，同时限制查询的记录
    //条数不能多于iLimitCount，待查询条件由参数iWherePart传递
    //入库后返回
    public void query(DbPool iConnection, String iWherePart) throws UserException, Exception
    {
        query(iConnection, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool iConnection, String iWherePart, int iLimitCount)
    throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

        if( iLimitCount > 0 )
        {
            // The count is taken through getCount without iConnection, unlike the fetch below,
            // which runs on the caller's connection.
            if(dbAccItemValidate.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccItemValidate.query");
            }
        }

        initArr();
        strSqlStatement = new StringBuffer(
            " SELECT * FROM AccItemValidate WHERE ")
            .append(iWherePart)
			.toString();
        // Reading through iConnection keeps the fetch inside the caller's transaction, which is
        // what validateCopy needs after its delete.
        schemas = dbAccItemValidate.findByConditions(iConnection, strSqlStatement);
        return;
    }

    //入库操作
    public void save(DbPool iConnection) throws Exception
    {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
        int i = 0;

        try
        {
            // Rows are inserted in container order, with one DBAccItemValidate reused through
            // setSchema; if an insert fails, the earlier inserts stay on iConnection until the
            // caller rolls back.
            for( i = 0; i < schemas.size(); i++ )
            {
                dbAccItemValidate.setSchema((AccItemValidateSchema)schemas.get(i));
                dbAccItemValidate.insert(iConnection);
            }
        }
        catch( Exception e )
        {
            throw e;
        }
    }

    //入库操作
    public void save() throws Exception
    {
        DbPool connection = new DbPool();
        connection.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // All inserts share one transaction, so any failing insert rolls back the ones before
            // it, and the connection is closed on every path.
            connection.beginTransaction();
            save(connection);
            connection.commitTransaction();
        }
        catch(Exception e)
        {
            connection.rollbackTransaction();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }

    //删除操作
    public void cancel(DbPool iConnection) throws Exception
    {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
        AccItemValidateSchema schema = null;
        int i = 0;

        try
        {
            // Each row is deleted by its five key columns, AccBookType, AccBookCode, CenterCode,
            // ItemCode and DirectionIdx; the other columns of the in-memory row play no part.
            for( i = 0; i < schemas.size(); i++ )
            {
                schema = new AccItemValidateSchema();
                schema = getArr(i);
                dbAccItemValidate.delete(iConnection, schema.getAccBookType(),
                                         schema.getAccBookCode(),
                                         schema.getCenterCode(),
                                         schema.getItemCode(),
                                         schema.getDirectionIdx());
            }

        }
        catch( Exception e )
        {
            throw e;
        }
    }

    //删除操作
    public void cancel() throws Exception
    {
        DbPool connection = new DbPool();

        connection.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Every delete shares one transaction and is undone as a whole if any of them fails.
            connection.beginTransaction();
            cancel(connection);
            connection.commitTransaction();
        }
        catch( Exception e )
        {
            connection.rollbackTransaction();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }

    //下面的方法validate类设置特有的方法
    //复制科目横向维度AccItemValidate中科目定义
    //复制源帐簿类型:iAccBookTypeFrom
    //复制源帐簿代码:iAccBookCodeFrom
    //复制源记帐中心:iCenterCodeFrom
    //复制目标帐簿类型:iAccBookTypeTo
    //复制目标帐簿代码:iAccBookCodeTo
    //复制目标记帐中心:iCenterCodeTo
    //返回无
    //自身独立管理事务，内部处理失败时回滚并抛出异常
    public void validateCopy(String iAccBookTypeFrom,
                             String iAccBookCodeFrom,
                             String iCenterCodeFrom,
                             String iAccBookTypeTo,
                             String iAccBookCodeTo,
                             String iCenterCodeTo) throws Exception
    {
        DbPool connection = new DbPool();

        connection.open(SysConst.getProperty("DDCCDATASOURCE"));
        // The delete and the copy run in one transaction, so a failure in either leaves the target
        // rows as they were before the call.
        connection.beginTransaction();

        try
        {
            validateCopy(connection, iAccBookTypeFrom,
                         iAccBookCodeFrom, iCenterCodeFrom,
                         iAccBookTypeTo, iAccBookCodeTo,
                         iCenterCodeTo );
            connection.commitTransaction();
        }
        catch( Exception e )
        {
            connection.rollbackTransaction();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }

    //自身不管理事务
    //自身内部处理失败时抛出异常
    public void validateCopy(DbPool iConnection,
                             String iAccBookTypeFrom,
                             String iAccBookCodeFrom,
                             String iCenterCodeFrom,
                             String iAccBookTypeTo,
                             String iAccBookCodeTo,
                             String iCenterCodeTo) throws Exception
    {
        AccItemValidateSchema accItemValidateSchema = null;
        String strWherePart = "";
        int i = 0;

        try
        {
            //1、删除目标横向科目维度表
            String strSQL = new StringBuffer(
                "DELETE FROM AccItemValidate WHERE AccBookType='")
                .append(quoteLiteral(iAccBookTypeTo))
                .append("' AND AccBookCode='")
                .append(quoteLiteral(iAccBookCodeTo))
                .append("' AND CenterCode='")
                .append(quoteLiteral(iCenterCodeTo))
                .append("'")
                .toString();
            // Deleting the target first means the inserts below cannot collide with rows already
            // there; if the source and target keys are the same, the rows are removed before the
            // query reads them, so nothing is copied back.
            iConnection.delete(strSQL);

            //2、查询源横向科目维度表
            strWherePart = new StringBuffer(
                " AccBookType='")
                .append(quoteLiteral(iAccBookTypeFrom))
                .append("' AND AccBookCode='")
                .append(quoteLiteral(iAccBookCodeFrom))
                .append("' AND CenterCode='")
                .append(quoteLiteral(iCenterCodeFrom))
                .append("'")
                .toString();
            // Limit 0 skips the row-count check, so the copy is not bounded by QUERY_LIMIT_COUNT;
            // the query also replaces whatever the container held before.
            query(iConnection, strWherePart, 0);

            //3、循环入库
            for( i = 0; i < getSize(); i++ )
            {
                accItemValidateSchema = new AccItemValidateSchema();
                accItemValidateSchema = getArr(i);
                accItemValidateSchema.setAccBookType(iAccBookTypeTo);
                accItemValidateSchema.setAccBookCode(iAccBookCodeTo);
                accItemValidateSchema.setCenterCode(iCenterCodeTo);
                setArr(accItemValidateSchema, i);
            }

            // save inserts every row now in the container on the caller's connection, which at
            // this point is exactly the rewritten source rows.
            save(iConnection);
        }
        catch( Exception e )
        {
            throw e;
        }
    }

    //用于凭证的生成
    //功能:取得科目及其明细名称
    //输入：科目编码，明细项编码，外部科目编码，外部明细项编码等
    //输出：科目及其明细名称
    public String getItemDetailName( String iAccBookType,
                                     String iAccBookCode,
                                     String iCenterCode,
                                     String iItemCode)
        throws Exception
    {
        String itemDetailName = ""; // 返回值
        String strDirectionIdx = "";
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        try
        {
            // iItemCode is read as a four-character item code, optionally followed by one
            // separator and slash-separated indexes: for "1131/01/02" the index part starts at
            // offset 5 and is "01/02", while a plain "1131" gets "00", meaning no detail. Codes
            // shorter than four characters make the substring below throw.
            if ( iItemCode.trim().length() > 4)
            {
                strDirectionIdx = iItemCode.substring(5, iItemCode.trim().length());
            }
            else
            {
                strDirectionIdx = "00";
            }

            // Only the first four characters are passed to the item lookup and to the detail
            // overload, whatever follows them.
            iItemCode = iItemCode.substring(0, 4);
            // 1、取得科目名称
            dbAccItemDefine.getInfo(iAccBookType,
                                    iAccBookCode,
                                    iCenterCode,
                                    iItemCode);
            //----1-----
            itemDetailName = dbAccItemDefine.getItemName().trim();

            // An empty item name is an error except for the code "0000", which gets a fixed name;
            // this matches the "0000" fallback the detail overload uses for segment values.
            if(itemDetailName == null || itemDetailName.length() == 0)
            {
                if(!iItemCode.equals("0000"))
                {
                    throw new Exception("没有获取到一级科目代码:" + iItemCode + "对应的一级科目!");
                }
                else
                {
                    itemDetailName = "通用科目";
                }
            }

            // The delimiter is added only when there is a detail part, so "1131" yields just the
            // item name, while "1131/01" yields the item name, the delimiter and then the segment
            // names.
            if (
                    !(strDirectionIdx.equals(""))
                  && !(strDirectionIdx.equals("00"))
                )
            {
                itemDetailName += ItemDelimiter;
            }
            //----2-----
            itemDetailName += getItemDetailName(iAccBookType,
                                                iAccBookCode,
                                                iCenterCode,
                                                iItemCode,
                                                strDirectionIdx);
        }
        catch(Exception e)
        {
            throw e;
        }
        return itemDetailName;
    }

    //用于凭证的生成
    //Name:getItemDetailName
    //功能:取得科目及其明细名称
    //输入：科目编码，明细项编码，外部科目编码，外部明细项编码等
    //输出：科目及其明细名称，没有值时返回空串
    public String getItemDetailName( String iAccBookType,
                                             String iAccBookCode,
                                             String iCenterCode,
                                             String iItemCode,
                                             String iDirectionIdx)
        throws Exception
    {
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();

        String strItemName = "";  // 值名称
        String directionCode = ""; // 主分类号编码
        String relateSegmentCol = "";

        String itemCode = "";       // 科目编码
        String itemCodeTemp = ""; // 科目编码+明细项编码的合成
        String[] itemDetail = new String[2]; // 两条明细表数组

        String[] arrsubvoucherdirectionidx = new String[0];
        String[] arrsubdirectionidx = new String[0];
        String strResult = ""; // 返回值
        int intResult = 0; // 获取明细项数量

        try
        {
            // 0、检查明细项_凭证名称数组，如果没有，直接返回空串,
            if ( iDirectionIdx == null
                 || (iDirectionIdx.trim().length() == 0)
                 || (iDirectionIdx.trim().equals("00"))  )
            {
                return strResult;
            }

            // 1、检查是否存在此主分类横向维度
            directionCode = dbAccMainDirection.getDirectionCode(iAccBookType,
                                                                iAccBookCode,
                                                                iCenterCode,
                                                                "1");

            if(directionCode == null || directionCode.trim().length() == 0)
            {
                throw new Exception("无此帐套的主/辅分类帐编码(" + iAccBookCode + "," + iCenterCode + ")！");
            }

            // The sub direction record for this item holds, in its DirectionIdx, the segment
            // columns that the detail positions map to; an item with none configured gets an empty
            // result.
            dbAccSubDirection.getInfo(iAccBookType,
                                      iAccBookCode,
                                      iCenterCode,
                                      directionCode, iItemCode);

            if(dbAccSubDirection.getDirectionIdx() == null
               || dbAccSubDirection.getDirectionIdx().trim().length() == 0)
            {
                // 没有找到匹配的
                return strResult;
            }

            // 下面是拼装凭证上的辅助核算项名称
            arrsubvoucherdirectionidx = Str.split(iDirectionIdx, "/");
            // Position i of the voucher indexes is a value code, and position i of the sub
            // direction list is the segment column it belongs to; for example, voucher "01/03"
            // against "A/B" pairs 01 with A and 03 with B.
            arrsubdirectionidx = Str.split(dbAccSubDirection.getDirectionIdx(), "/");

            //该循环也隐含了AcctypeCode跟subvoucherdirectionidx里包含的一样多。
            //遇到第一个空的或为"00"的明细项时停止拼装
            for (int i = 0; i<arrsubvoucherdirectionidx.length; i++)
            {
                // Assembly stops at the first position where either side is empty or "00", so
                // later positions are ignored even if filled; the sub direction list must have as
                // many parts as the positions reached, or the indexing throws.
                if(!arrsubdirectionidx[i].equals("")
                   && arrsubdirectionidx[i].trim().length() != 0
                   && !arrsubdirectionidx[i].equals("00")
                   && !arrsubvoucherdirectionidx[i].equals("00")
                   && !arrsubvoucherdirectionidx[i].equals(""))
                {
                    // 首先尝试到组合科目中获取明细项目
                    String strItemCodeTmp = iItemCode + "/";
                    // The first lookup key extends the item code with the value codes chosen at
                    // earlier positions, so a segment value can depend on its parents: for item
                    // 1131 and voucher "01/03", the key is "1131/" at i = 0 and "1131/01/" at i =
                    // 1.
                    for (int j=0; j<i; j++)
                    {
                        strItemCodeTmp += arrsubvoucherdirectionidx[j] + "/";
                    }

                    intResult = dbAccSegmentValue.getInfo(iAccBookType,
                                                          iCenterCode,
                                                          strItemCodeTmp,
                                                          arrsubdirectionidx[i],
                                                          arrsubvoucherdirectionidx[i]);
                    // A result of 100 is treated as no row found and triggers the next, broader
                    // lookup: first the bare item code, then the shared code "0000".
                    if(intResult == 100)
                    {
                        intResult = dbAccSegmentValue.getInfo(iAccBookType,
                                                              iCenterCode,
                                                              iItemCode,
                                                              arrsubdirectionidx[i],
                                                              arrsubvoucherdirectionidx[i]);
                    }

                    // 如果从科目中取得为空串,则尝试寻找通用
                    if(intResult == 100)
                    {
                        intResult = dbAccSegmentValue.getInfo(iAccBookType,
                                                              iCenterCode,
                                                              "0000",
                                                              arrsubdirectionidx[i],
                                                              arrsubvoucherdirectionidx[i]);
                    }


                    // When all three lookups miss, the raw value code goes into the name instead
                    // of failing, and a message is printed to standard output.
                    if( intResult == 100)
                    {
                        // 没有找到匹配的，显示原始值
                        System.out.println("无此明细段值(" + iCenterCode + ","
                                           + iItemCode + "," + arrsubdirectionidx[i]
                                           + "," + arrsubvoucherdirectionidx[i]
                                           + ")");
                        strItemName = arrsubvoucherdirectionidx[i];
                    }
                    else
                    {
                        strItemName = dbAccSegmentValue.getValueName().trim();
                    }
                    // Every name is followed by the delimiter; the trailing one is removed after
                    // the loop.
                    strResult = strResult +  strItemName.trim() + ItemDelimiter;
                }
                else
                {
                    break;
                }
            } //---for---


        }
        catch(Exception e)
        {
            throw e;
        }

        // Removes the one trailing delimiter, so "NameA-NameB-" becomes "NameA-NameB"; an empty
        // result stays empty.
        if (    strResult.length() > 0
             && strResult.substring(strResult.length()-1,
                                          strResult.length()).equals(ItemDelimiter)
           )
        {
            strResult = strResult.substring(0, strResult.length()-1);
        }
        return strResult;
    }


    public void saveAdd() throws Exception
    {
        try
        {
            // setColValue fills the F columns and blanks DirectionOther on the in-memory rows, and
            // save then inserts them in its own transaction.
            setColValue();
            save();
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public void saveMod(String iFlag) throws Exception
    {
        DbPool connection = new DbPool();

        connection.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The column mapping runs before anything is deleted, so a malformed DirectionOther
            // aborts the call before any row is removed.
            setColValue();
            connection.beginTransaction();
            // Rows with the same five keys are deleted first and inserted again only when iFlag is
            // "U"; any other flag makes this a plain delete inside one transaction.
            cancel(connection);
            if(iFlag.equals("U"))
            {
                save(connection);
            }
            connection.commitTransaction();
        }
        catch(Exception e)
        {
            connection.rollbackTransaction();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }

    public void setColValue() throws Exception
    {
        AccItemValidateSchema schema = null;
        String[] arrSubDirection = new String[0];
        String[] arrDirectionIdx = new String[0];
        int intCol = 0;

        try
        {
            for( int i = 0; i < schemas.size(); i++ )
            {
                schema = new AccItemValidateSchema();
                schema = getArr(i);
                // DirectionOther lists the target columns and DirectionIdx lists the values,
                // position by position; String.split drops trailing empty parts, so "01/03/" gives
                // two values.
                arrSubDirection = schema.getDirectionOther().split("/");
                arrDirectionIdx = schema.getDirectionIdx().split("/");

                int length=arrSubDirection.length;
                int length1=arrDirectionIdx.length;

                for( int j = 0; j < arrDirectionIdx.length; j++)
                {

                    // Characters 1 and 2 of each DirectionOther part give the column number; for
                    // example, a part "F05" gives 5 and sends the value to F05. A part shorter
                    // than three characters or without digits there throws, and DirectionOther
                    // needs at least as many parts as DirectionIdx.
                    intCol = Integer.parseInt(arrSubDirection[j].substring(1,3));

                    String iDirectionIdx=arrDirectionIdx[j];
                    switch(intCol)
                    {
                        case 1:
                            schema.setF01(iDirectionIdx);
                            break;
                        case 2:
                            schema.setF02(iDirectionIdx);
                            break;
                        case 3:
                            schema.setF03(iDirectionIdx);
                            break;
                        case 4:
                            schema.setF04(iDirectionIdx);
                            break;
                        case 5:
                            schema.setF05(iDirectionIdx);
                            break;
                        case 6:
                            schema.setF06(iDirectionIdx);
                            break;
                        case 7:
                            schema.setF07(iDirectionIdx);
                            break;
                        case 8:
                            schema.setF08(iDirectionIdx);
                            break;
                        case 9:
                            schema.setF09(iDirectionIdx);
                            break;
                        case 10:
                            schema.setF10(iDirectionIdx);
                            break;
                        case 11:
                            schema.setF11(iDirectionIdx);
                            break;
                        case 12:
                            schema.setF12(iDirectionIdx);
                            break;
                        case 13:
                            schema.setF13(iDirectionIdx);
                            break;
                        case 14:
                            schema.setF14(iDirectionIdx);
                            break;
                        case 15:
                            schema.setF15(iDirectionIdx);
                            break;
                        case 16:
                            schema.setF16(iDirectionIdx);
                            break;
                        case 17:
                            schema.setF17(iDirectionIdx);
                            break;
                        case 18:
                            schema.setF18(iDirectionIdx);
                            break;
                        case 19:
                            schema.setF19(iDirectionIdx);
                            break;
                        case 20:
                            schema.setF20(iDirectionIdx);
                            break;
                        case 21:
                            schema.setF21(iDirectionIdx);
                            break;
                        case 22:
                            schema.setF22(iDirectionIdx);
                            break;
                        case 23:
                            schema.setF23(iDirectionIdx);
                            break;
                        case 24:
                            schema.setF24(iDirectionIdx);
                            break;
                        case 25:
                            schema.setF25(iDirectionIdx);
                            break;
                        case 26:
                            schema.setF26(iDirectionIdx);
                            break;
                        case 27:
                            schema.setF27(iDirectionIdx);
                            break;
                        case 28:
                            schema.setF28(iDirectionIdx);
                            break;
                        case 29:
                            schema.setF29(iDirectionIdx);
                            break;
                        case 30:
                            schema.setF30(iDirectionIdx);
                            break;
                        // Column numbers outside 1 to 30 match no case, so their values are
                        // dropped without error.
                        default:
                            break;
                    }
                }
                // Run setColValue only once per row: after this line DirectionOther is empty, and
                // a second pass would throw on its first part whenever DirectionIdx is not empty.
                schema.setDirectionOther("");
                setArr(schema, i);
            }
        }
        catch( Exception e )
        {
            throw e;
        }
    }

    /**
     * The arrays are parallel, one entry per new detail row. For each entry the method builds a
     * segment value row and a validate row, marks the parent combination, and writes everything in
     * one transaction.
     */
    public void addItem(String iAccBookType,
                        String iAccBookCode,
                        String iCenterCode,
                        String[] arrSubDirection,
                        String[] arrDirectionIdx,
                        String[] arrDirectionIdx2,
                        String[] arrDirectionIdxName,
                        String[] arrDirectionIdxName2
                        ) throws UserException, Exception
    {
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();

        DbPool connection = new DbPool();
        connection.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            connection.beginTransaction();

            AccSegmentValueSchema accSegmentValueSchema = null;
            AccItemValidateSchema accItemValidateSchema = null;
            DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

            // The loop starts at 1, so index 0 of every array is never used, and a caller with one
            // real entry must place it at index 1.
            for ( int i = 1; i < arrSubDirection.length; i++)
            {
                //accsegmentvalue
                accSegmentValueSchema = new AccSegmentValueSchema();
                accSegmentValueSchema.setAccBookType(iAccBookType);
                accSegmentValueSchema.setCenterCode(iCenterCode);
                // A five-character index such as "1131/" means the parent is the item itself, so
                // the segment value is keyed by the four-character code; a deeper index such as
                // "1131/01/" is used whole, tying the value to that parent path, which matches the
                // first lookup in getItemDetailName.
                if(arrDirectionIdx[i].length()==5)
                {
                    accSegmentValueSchema.setItemCode(arrDirectionIdx[i].substring(0,4));
                }
                else
                {
                    accSegmentValueSchema.setItemCode(arrDirectionIdx[i]);
                }

                String[] arrDirection = arrDirectionIdx[i].split("/");
                int count=arrDirection.length;

                String[] arrSegment=arrSubDirection[i].split("/");
                int count2=arrSegment.length;

                // The column is picked by depth: "1131/01/" splits into two parts, so the second
                // part of arrSubDirection[i] is used, and "A/B" gives "B". arrSubDirection[i] must
                // have at least as many parts as arrDirectionIdx[i].
                accSegmentValueSchema.setSegmentCol(arrSegment[count-1]);
                // Only the first two characters of the new value code are stored, so
                // arrDirectionIdx2[i] is read in a form such as "03/".
                accSegmentValueSchema.setValueCode(arrDirectionIdx2[i].substring(0,2));
                accSegmentValueSchema.setValueName(arrDirectionIdxName2[i]);

                blAccSegmentValue.setArr(accSegmentValueSchema);

                //accItemValidate
                accItemValidateSchema = new AccItemValidateSchema();
                accItemValidateSchema.setAccBookType(iAccBookType);
                accItemValidateSchema.setAccBookCode(iAccBookCode);
                accItemValidateSchema.setCenterCode(iCenterCode);
                accItemValidateSchema.setItemCode(arrDirectionIdx[i].substring(0,4));
                // The new index is the parent's indexes after the item code followed by the new
                // value, so "1131/01/" and "03/" give "01/03/"; the print name joins the parent
                // and child names with a hyphen.
                accItemValidateSchema.setDirectionIdx(new StringBuffer(arrDirectionIdx[i].substring(5)).append(arrDirectionIdx2[i]).toString());
                accItemValidateSchema.setPrintName(new StringBuffer(arrDirectionIdxName[i]).append("-").append(arrDirectionIdxName2[i]).toString());
                accItemValidateSchema.setDirectionOther(arrSubDirection[i]);
                accItemValidateSchema.setFlag("1");

                // This looks up the parent combination, item 1131 with index "01/" in the example;
                // a result of 0 is treated as found, and that row's Flag is updated to "0" while
                // the new child row carries "1".
                int intResult=dbAccItemValidate.getInfo02(connection,
                                                        iAccBookType,
                                                        iAccBookCode,
                                                        iCenterCode,
                                                        arrDirectionIdx[i].substring(0,4),
                                                        arrDirectionIdx[i].substring(5));
                if(intResult==0)
                {
                    dbAccItemValidate.setFlag("0");
                    dbAccItemValidate.update02(connection);
                }


                setArr(accItemValidateSchema);
            }

            // Segment values are saved first; then setColValue maps each row's indexes into F
            // columns, and save inserts every row in the container, including any present before
            // the call, all on the same connection.
            blAccSegmentValue.save(connection);
            setColValue();
            save(connection);

            connection.commitTransaction();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            connection.rollbackTransaction();
            throw e;
        }
        finally
        {
            connection.close();
        }
    }

    /***************************************/
    /*               供页面使用            */
    /***************************************/
    //接口功能
    //功能:取得科目及其明细名称(供前台页面使用)
    //输入：科目编码，明细项编码，外部科目编码，外部明细项编码等
    //输出：科目及其明细名称
    public String getItemCodeName(String iYearMonth, String iAccBookType,
                                  String iAccBookCode,String iCenterCode,
                                  String iItemCode) throws Exception
    {
        String itemDetailName = ""; // 返回值

        String strDirectionIdx = "";

        //2005各项科目快速插值取名称
		ArrayList arrItem = new ArrayList();
		arrItem.add(new String[]{"2155/01/","内部往来-上划资金"});
		arrItem.add(new String[]{"2155/02/","内部往来-下拨资金"});
		arrItem.add(new String[]{"2155/03/","内部往来-代收资金"});
		arrItem.add(new String[]{"2155/04/","内部往来-代付资金"});
		arrItem.add(new String[]{"2155/05/","内部往来-其他"});
		arrItem.add(new String[]{"2155/06/","内部往来-以前年度转入"});

		// The fixed names apply only when the period starts with "2005" and the code matches an
		// entry exactly, trailing slash included, such as "2155/03/"; in every other case the name
		// comes from the database.
		if(iYearMonth!=null && iYearMonth.length()>=4 && iYearMonth.substring(0,4).equals("2005") )
		{
			for(int i=0;i<arrItem.size();i++)
			 	{
			 		if(iItemCode.equals(((String[])arrItem.get(i))[0]))
			 		{
			 			itemDetailName = ((String[])arrItem.get(i))[1];
			 			break;
			 		}
			 	}
		}

		// An empty name here means no fixed entry matched, whatever the period.
		if(itemDetailName.equals(""))
		{
			itemDetailName = getItemDetailName(iAccBookType, iAccBookCode,
                                         iCenterCode, iItemCode);

		}

        return itemDetailName;
    }


    //接口功能
    //功能:取得科目及其明细名称(供前台页面使用)
    //输入：科目编码，明细项编码，外部科目编码，外部明细项编码等
    //输出：科目及其明细名称
    public String getItemCodeName(String iYearMonth,String iAccBookType, String iAccBookCode,
                                  String iCenterCode, String iItemCode,
                                  String iDirectionIdx) throws Exception
    {
        String itemDetailName = ""; // 返回值

        String strDirectionIdx = "";

        // Joins the item code and the indexes with a slash, so "2155" and "03/" become "2155/03/",
        // the form the fixed table and getItemDetailName read.
        String strItemCode = iItemCode + "/" + iDirectionIdx;

        //2005各项科目快速插值取名称
        itemDetailName = getItemCodeName(iYearMonth, iAccBookType, iAccBookCode,
                                         iCenterCode, strItemCode);
        return itemDetailName;
    }

    //将字符串值中的单引号转义，用于拼装SQL字符串常量
    private static String quoteLiteral(String iValue)
    {
        // Null is returned unchanged; StringBuffer.append then writes the text "null" into the
        // SQL.
        if(iValue == null)
        {
            return null;
        }
        // Doubling each single quote keeps the value inside its SQL string literal, so "a'b"
        // becomes "a''b"; replaceAll reads its pattern as a regular expression, but a quote has no
        // special meaning there.
        return iValue.replaceAll("'", "''");
    }

    public static void main(String[] args)
    {
    }

}
