package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher
{
	private static final Log logger = LogFactory.getLog( BLAccVoucher.class);
    private Vector schemas = new Vector<>();
    private Vector schemasVoucherDate = new Vector<>();
    private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

    public void queryAll( DbPool dbpool,  String strWherePart)
        throws UserException, Exception
    {
        String centerCode = "";
        String accBookType ="";
        String accBookCode ="";
        String yearMonth ="";
        String voucherNo ="";
        String strWherePartTemp ="";
        
        String strHisFlag = "0";

        
        //查询当前凭证表
        getBLAccMainVoucher().query( dbpool, strWherePart );
        if ( getBLAccMainVoucher().getSize()<1 )
        //当前表没有查询数据，再查询历史表
        {
           strHisFlag ="1";
           getBLAccMainVoucherHis().query( dbpool, strWherePart );
           if ( getBLAccMainVoucherHis().getSize()<1 )
                throw new Exception("不存在该凭证！");

           //把历史表主凭证导入当前表
           for ( int i=0;i<getBLAccMainVoucherHis().getSize(); i++ )
           {
               AccMainVoucherHisSchema accMainVoucherHisSchema = new AccMainVoucherHisSchema();
               AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
               accMainVoucherHisSchema = getBLAccMainVoucherHis().getArr(i);
               accMainVoucherSchema = getBLAccMainVoucher().evaluate(accMainVoucherHisSchema);
               getBLAccMainVoucher().setArr(accMainVoucherSchema);

                centerCode = getBLAccMainVoucherHis().getArr(i).getCenterCode();
                accBookType = getBLAccMainVoucherHis().getArr(i).getAccBookType();
                accBookCode = getBLAccMainVoucherHis().getArr(i).getAccBookCode();
                yearMonth = getBLAccMainVoucherHis().getArr(i).getYearMonth();
                voucherNo = getBLAccMainVoucherHis().getArr(i).getVoucherNo();
                strWherePartTemp =" centerCode ='"+centerCode+"'"
                        + " AND accBookType ='"+accBookType+"'"
                        + " AND accBookCode ='"+accBookCode+"'"
                        +" AND yearMonth ='"+yearMonth+"'"
                        +" AND voucherNo ='"+voucherNo+"'";
                //查询历史子凭证、文件批价
                getBLAccSubVoucherHis().query( dbpool, strWherePartTemp);
                getBLAccSubVoucher().initArr();
                for ( int j=0;j<blAccSubVoucherHis.getSize(); j++ )
                {
                    AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
                    AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherHisSchema = getBLAccSubVoucherHis().getArr(j);
                    accSubVoucherSchema = getBLAccSubVoucher().evaluate( accSubVoucherHisSchema );
                    getBLAccSubVoucher().setArr(accSubVoucherSchema);
                }
                getBLAccVoucherArticle().query( dbpool, strWherePartTemp);
           }
        }
        else
        //当前表查询到数据，再查询子凭证、文件批价
        {
                for ( int i=0;i<getBLAccMainVoucher().getSize(); i++ )
                {
                    centerCode = getBLAccMainVoucher().getArr(i).getCenterCode();
                    accBookType = getBLAccMainVoucher().getArr(i).getAccBookType();
                    accBookCode = getBLAccMainVoucher().getArr(i).getAccBookCode();
                    yearMonth = getBLAccMainVoucher().getArr(i).getYearMonth();
                    voucherNo = getBLAccMainVoucher().getArr(i).getVoucherNo();
                    strWherePartTemp =" centerCode ='"+centerCode+"'"
                            + " AND accBookType ='"+accBookType+"'"
                            + " AND accBookCode ='"+accBookCode+"'"
                            +" AND yearMonth ='"+yearMonth+"'"
                            +" AND voucherNo ='"+voucherNo+"'";
                    getBLAccSubVoucher().query( dbpool, strWherePartTemp);
                    getBLAccVoucherArticle().query( dbpool, strWherePartTemp);
                }        
        }
    }
	
/////////////////////////////////////////////////////////////////////////////////
////   History Query Operation
/////////////////////////////////////////////////////////////////////////////////
    public void queryHis( String strWherePart)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryHis( dbpool, strWherePart );
        }
        catch ( UserException ue )
        {
			logger.error("queryHis(String)", ue);
            throw ue;
        }
        catch ( Exception e )
        {
			logger.error("queryHis(String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void queryHis( DbPool dbpool, String strWherePart )
        throws UserException, Exception
    {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

        String itemCode = "";
        String centerCode ="";
        String accBookType = "";
        String accBookCode ="";
        String directionIdx = "";
        String itemName = "";
        String relateSegmentCol = "";
        String itemCodeTemp = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";

        int address = 0;

        AccSubVoucherHisSchema  accSubVoucherHisSchema = new AccSubVoucherHisSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        schemas.clear();
		schemasVoucherDate.clear();
        try
        {
            //Process Debit Operation
             strWherePartTemp = strWherePart ;
             strWherePart = strWherePartTemp + " AND ( CreditDest=0 Or CreditDest is null) Order By ItemCode,DirectionIdx ";
             blAccSubVoucherHis.query( dbpool, strWherePart, 0 );
             int iCount = blAccSubVoucherHis.getSize();
             
             for ( int i=0; i<iCount; i++ )
             {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
                //如果是科目,并且有用户自定义量计项，就把DirectionIdx放在itemcode后面，可在前台显示出来
                if (directionIdx != null && !directionIdx.equals("") && !directionIdx.equals("00")) 
                {
                    dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                                  centerCode, itemCode,
                                                  directionIdx);
                    itemName = dbAccItemValidate.getPrintName();
                    itemCode = itemCode +"/"+ directionIdx;
                }
                else
                {
                    //直接从会计科目定义表查询itemName
                    dbAccItemDefine.getInfo(accBookType,accBookCode,centerCode,itemCode);
                    itemName = dbAccItemDefine.getItemName();
                }
                
                setArr( itemName.trim() );
                blAccSubVoucherHis.getArr(i).setItemCode( itemCode );
                
                BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
                strWherePart = " AccBookType='" + accBookType + "'" + 
                                " AND AccBookCode='" + accBookCode + "'" +
                                " AND CenterCode='" + centerCode + "'" +
                                " AND YearMonth='" + yearMonth + "'" +
                                " AND VoucherNo='" + voucherNo + "'";
                blAccMainVoucherHis.query( dbpool, strWherePart, 0 );
                if ( blAccMainVoucherHis.getSize() == 0)
                    throw new UserException(-98,
												-1167,
												"BLAccVoucher",
												"从blAccMainVoucherHis表中获取数据失败！",
												"strWherePart=" + strWherePart);

                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());
             }
             
             //Process Credit Operation
             BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
             strWherePart = strWherePartTemp + " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
             blAccSubVoucherHis.query( dbpool, strWherePart, 0 );
             iCount = blAccSubVoucherHis.getSize();
             for ( int i=0; i<iCount; i++ )
             {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i); 
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
                //如果是科目,并且有用户自定义量计项，就把DirectionIdx放在itemcode后面，可在前台显示出来
                if (directionIdx != null && !directionIdx.equals("") && !directionIdx.equals("00")) 
                {
                    dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                                  centerCode, itemCode,
                                                  directionIdx);
                    itemName = dbAccItemValidate.getPrintName();
                    itemCode = itemCode +"/"+ directionIdx;
                }
                else
                {
                    //直接从会计科目定义表查询itemName
                	dbAccItemDefine.getInfo(accBookType,accBookCode,centerCode,itemCode);
                	itemName = dbAccItemDefine.getItemName();
                }
                setArr( itemName.trim() );
                blAccSubVoucherHis.getArr(i).setItemCode( itemCode );
                this.blAccSubVoucherHis.setArr( blAccSubVoucherHis.getArr(i) );
                
                BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
                strWherePart = " AccBookType='" + accBookType + "'" + 
                                " AND AccBookCode='" + accBookCode + "'" +
                                " AND CenterCode='" +  centerCode + "'" +
                                " AND YearMonth='" + yearMonth + "'" +
                                " AND VoucherNo='" + voucherNo + "'";
                blAccMainVoucherHis.query( dbpool, strWherePart, 0 );
                if ( blAccMainVoucherHis.getSize() == 0 )
                    throw new UserException(-98,
												-1167,
												"BLAccVoucher",
												"从blAccMainVoucherHis表中获取数据失败！",
												"strWherePart=" + strWherePart);
                schemasVoucherDate.add(
					blAccMainVoucherHis.getArr(0).getVoucherDate());	
             }
        }
        catch ( UserException ue )
        {
			throw ue;
        }
        catch ( Exception e )
        {
			throw e;
        }
    }

    public void queryHisJs(String strWherePart, String strGenerateWay)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryHisJs( dbpool, strWherePart, strGenerateWay );
        }
        catch ( UserException ue )
        {
			logger.error("queryHisJs(String, String)", ue);
            throw ue;
        }
        catch ( Exception e )
        {
			logger.error("queryHisJs(String, String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
}
