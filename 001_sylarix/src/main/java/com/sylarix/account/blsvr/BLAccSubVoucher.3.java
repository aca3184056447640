package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher {
	private Vector schemas = new Vector();
	private Vector  itemArticleVector = new Vector();
	
	/**
	 * 创建核算项数组
	 */
	public void createRawArticle(AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode) throws UserException, Exception{
		DbPool dbpool = new DbPool();
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	createRawArticle(dbpool, iAccSubVoucherSchema,iItemCode);
		}
		catch(Exception ex){
			throw ex;
		} 
		finally{
			dbpool.close();
		}
	}
	
	/**
	 * 创建核算项数组，使用现有数据库连接
	 */
	public void createRawArticle(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode) throws UserException, Exception{
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    PrpDcompanySchema  prpDcompanySchema = new PrpDcompanySchema();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany  = new DBPrpDcompany();
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer dbPrpDcustomer = new DBPrpDcustomer();
    BLPrpDcompany blPrpDcompany  = new BLPrpDcompany();
    
    String arrItemArticle[] = null;
    String strWherePart = "";
    String articleCode1 = "";
    String articleCode2 = "";
    //得到机构信息
    String strCenterCode = iAccSubVoucherSchema.getCenterCode();
    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();
    if(iAccSubVoucherSchema.getDirectionIdx()!=null && !iAccSubVoucherSchema.getDirectionIdx().equals("") && !iAccSubVoucherSchema.getDirectionIdx().equals("00")){
    	arrItemArticle[0] = arrItemArticle[0] + "/" + iAccSubVoucherSchema.getDirectionIdx();
    }
    
    strWherePart = " AccBookType='" + escapeLiteral(iAccSubVoucherSchema.getAccBookType()) + "'"
                  + " AND AccBookCode='" + escapeLiteral(iAccSubVoucherSchema.getAccBookCode()) + "'"
                  + " AND CenterCode='" + escapeLiteral(iAccSubVoucherSchema.getCenterCode()) + "'"
                  + " AND DirectionIdx='" + escapeLiteral(arrItemArticle[0]) + "'"
                  + " AND ValidStatus='1'";
    blAccItemArticle.query(dbpool,strWherePart);
    for(int i=0;i<blAccItemArticle.getSize();i++){            
    	articleCode2 = "";
    	articleCode1 = blAccItemArticle.getArr(i).getArticleCode(); 
    	
      if(articleCode1.substring(0,2).equals("XJ")){
      	//借方金额不为零时取XJ0701/XJ0801，贷方金额不为零时取XJ0702/XJ0802
      	articleCode2 = dbAccItemDesc.getArticleCode(dbpool,iAccSubVoucherSchema.getAccBookType(),
                                                       iAccSubVoucherSchema.getAccBookCode(),
                                                       "99999999",iItemCode,"CashArticle");
      	if(articleCode2.equals("XJ0702") && !iAccSubVoucherSchema.getDebitDest().equals("0.00")){
      		articleCode2 = "XJ0701";
      	}
      	if(articleCode2.equals("XJ0701") && !iAccSubVoucherSchema.getCreditDest().equals("0.00")){
      		articleCode2 = "XJ0702";
      	}
      	if(articleCode2.equals("XJ0802") && !iAccSubVoucherSchema.getDebitDest().equals("0.00")){
      		articleCode2 = "XJ0801";
      	}
      	if(articleCode2.equals("XJ0801") && !iAccSubVoucherSchema.getCreditDest().equals("0.00")){
      		articleCode2 = "XJ0802";
      	}    	
      }
      
      //如为部门自己生成核算代码
      if(articleCode1.substring(0,2).equals("BM")){
      	String strComCode = iAccSubVoucherSchema.getF28();
      	dbPrpDcompany.getInfo(dbpool,strComCode);
      	articleCode2 = dbPrpDcompany.getArticleCode();
      	if(articleCode2==null || articleCode2.equals("")){            		
      		String strArticleCode = "BM" + strComCode.substring(2,8);            		
      		String strSQL = " UPDATE PrpDcompany SET ArticleCode='" + escapeLiteral(strArticleCode) + "' WHERE ComCode='" + escapeLiteral(strComCode) + "' ";
      		dbpool.update(strSQL);
          articleCode2 = strArticleCode;
          //保存部门分中心对照信息
          if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,strArticleCode) == 100){
            dbAccCenterArticle.setCenterCode(strCenterCode);
            dbAccCenterArticle.setArticleCode(strArticleCode);
            dbAccCenterArticle.setArticleName(dbPrpDcompany.getComCName());
            dbAccCenterArticle.setFlowDirection("0");
            dbAccCenterArticle.setEndFlag("2");
            dbAccCenterArticle.setValidStatus("1");
            dbAccCenterArticle.setAdjustFlag("1");
            dbAccCenterArticle.insert(dbpool);
          }        	
      	}	
      }
      
      //如为职员自己生成核算代码
      if(articleCode1.substring(0,2).equals("YW")){
      	String strUserCode = iAccSubVoucherSchema.getF27();
      	dbPrpDuser.getInfo(dbpool,strUserCode);
      	articleCode2 = dbPrpDuser.getArticleCode();
      	if(articleCode2==null || articleCode2.equals("")){   
      		String strArticleCode = "YW" + strUserCode.substring(2,8);   
      		dbPrpDuser.setArticleCode(strArticleCode);
      		dbPrpDuser.update(dbpool);
          articleCode2 = dbPrpDuser.getArticleCode();
          //保存员工分中心对照信息
          if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,strArticleCode) == 100){
            dbAccCenterArticle.setCenterCode(strCenterCode);
            dbAccCenterArticle.setArticleCode(strArticleCode);
            dbAccCenterArticle.setArticleName(dbPrpDuser.getUserName());
            dbAccCenterArticle.setFlowDirection("0");
            dbAccCenterArticle.setEndFlag("2");
            dbAccCenterArticle.setValidStatus("1");
            dbAccCenterArticle.setAdjustFlag("1");
            dbAccCenterArticle.insert(dbpool);
          }	      		
      	}
      }
      
      //取客户核算代码
      if(articleCode1.substring(0,2).equals("BH")){
      	dbPrpDcustomer.getInfo(dbpool,iAccSubVoucherSchema.getF11());	  
        articleCode2 = dbPrpDcustomer.getArticleCode();
      } 
      
      //核算代码由核算项代码加F05组成
      if(articleCode1.substring(0,2).equals("XZ")){
      	articleCode2 = articleCode1 + iAccSubVoucherSchema.getF05();
      }                  
      
      //核算代码由F22得出
      if(articleCode1.substring(0,2).equals("DW")){
  			String strComCodeDW = iAccSubVoucherSchema.getF22();
  			if(strComCodeDW.startsWith("R") || strComCodeDW.startsWith("C")){
  				articleCode2 = strComCodeDW;
  			}
  			else if (strComCodeDW.length() > 0){
  				articleCode2 = "DW01" + strComCodeDW.substring(0,4);
  			}
  			else{
  				articleCode2 = "DW";
  			}
      }   

      if(articleCode2!=null && !articleCode2.trim().equals("")){
      	arrItemArticle[i+1] = articleCode2;
      }
      else{
      	arrItemArticle[i+1] = articleCode1;
      }
    }//end of for loop
    this.setItemArticle(arrItemArticle);
	}	
	
	/**
	 * 将字符串中的单引号转义，用于SQL字符串常量
	 */
	private static String escapeLiteral(String value){
		if(value == null){
			return null;
		}
		return value.replaceAll("'", "''");
	}
	

	/**
	 * 得到某行分录行对应的核算项组成的数组
	 * @param index
	 * @return
	 * @throws Exception
	 */
	public String[] getItemArticle(int index) throws Exception{
		String[] arrItemArticle = new String[5];
		try{
			arrItemArticle = (String [])itemArticleVector.get(index);
		}
		catch(Exception ex){
			throw ex;
		}
		return arrItemArticle;		
	}
	
	/**
	 * 添加一行分录行对应的核算项组成的数组
	 * @param iArrItemArticle
	 * @throws Exception
	 */
	public void setItemArticle(String[] iArrItemArticle) throws Exception{
		try{
			itemArticleVector.add(iArrItemArticle);
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * 在数据集中指定的行号上面设定核算项数组
	 * @param iArrItemArticle
	 * @param index
	 * @throws Exception
	 */
	public void setItemArticle(String[] iArrItemArticle,int index) throws Exception{
		try{
			itemArticleVector.setElementAt(iArrItemArticle,index);
	  }
		catch(Exception ex){
		  throw ex;
		}
	}	
	
	/**
	 * 从数据集中移去指定的行
	 * @param index
	 * @throws Exception
	 */
	public void removeItemArticle(int index) throws Exception{
		try{
		   itemArticleVector.remove(index);
		}
		catch(Exception ex){
		   throw ex;
		}
	}
	
	/**
	 * 判断ItemArticle的两条记录是否一致
	 * @param index1 第一条记录的序号
	 * @param index2 第二条记录的序号
	 * @return true-一致，false-不一致
	 * @throws Exception
	 */
	private boolean diffItemArticle(int index1,int index2) throws Exception{
		String[]arrItemArticle1 = new String[5];
		String[]arrItemArticle2 = new String[5];		
		boolean blnReturn = true;		
		try{					
			arrItemArticle1 = this.getItemArticle(index1);
			arrItemArticle2 = this.getItemArticle(index2);
			for(int i=1;i<arrItemArticle1.length;i++){
				if(arrItemArticle1[i] != null && arrItemArticle2[i] != null){
					if(!arrItemArticle1[i].equals(arrItemArticle2[i])){
						blnReturn = false;
						break;
					}	
			  }
				else{
					break;
				}
			}
	  }
		catch(Exception ex){
			throw ex;
		}
		return blnReturn;
	}			
	
	/**
	 * 抽取所有核算项组成的数组，作为辅助项保存到凭证辅助项中
	 * @return
	 * @throws Exception
	 */
	public BLAccVoucherArticle genVoucherArticle() throws Exception{
		BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
		AccVoucherArticleSchema articleSchema = null;
		for(int i=0;i<this.getSize();i++){
			String strDirectionOther = "";
			for(int j=1;j<this.getItemArticle(i).length;j++){
				if(getItemArticle(i)[j] == null || getItemArticle(i)[j].equals("")){
					break;
				}
				else{
					articleSchema = new AccVoucherArticleSchema();				
					articleSchema.setAccBookType(this.getArr(i).getAccBookType());
					articleSchema.setAccBookCode(this.getArr(i).getAccBookCode());
					articleSchema.setCenterCode(this.getArr(i).getCenterCode());
					articleSchema.setYearMonth(this.getArr(i).getYearMonth());
					articleSchema.setVoucherNo(this.getArr(i).getVoucherNo());
					articleSchema.setSuffixNo(this.getArr(i).getSuffixNo());
					articleSchema.setItemCode(this.getArr(i).getItemCode());
					String strDirectionIdx = "";
					if(getArr(i).getDirectionIdx().equals("") || getArr(i).getDirectionIdx().equals("00")){
						strDirectionIdx = this.getArr(i).getItemCode();
					}
					else{
						strDirectionIdx = this.getArr(i).getItemCode() + "/" + this.getArr(i).getDirectionIdx();
					}					
					articleSchema.setDirectionIdx(strDirectionIdx);
					articleSchema.setArticleCode(getItemArticle(i)[j]);
					strDirectionOther += getItemArticle(i)[j] + "/";
				}	
				blAccVoucherArticle.setArr(articleSchema);
			}	
			getArr(i).setDirectionOther(strDirectionOther);
		}	
    return blAccVoucherArticle;
	}		
	
	/**
	 * 判断科目是否在比较标志范围内：第1位对应1001，第2位对应1002，第3位对应其它科目
	 */
	private boolean isCompItem(String iCompFlag,String iItemCode) throws Exception{
		boolean blnReturn = false;
		try{
			if(iCompFlag.substring(0,1).equals("1")){
				if(iItemCode.equals("1001")){
					blnReturn = true;
				}
			}
			if(iCompFlag.substring(1,2).equals("1")){
				if(iItemCode.equals("1002")){
					blnReturn = true;
				}			
			}
			if(iCompFlag.substring(2,3).equals("1")){
				if(!iItemCode.equals("1001") && !iItemCode.equals("1002")){
					blnReturn = true;
				}			
			}
	  }
		catch(Exception ex){
			throw ex;
		}
    return blnReturn;			
	}		
	
	
	
	
	/**
	 * 执行数据的查询，用于查找指定的行，查询时与会计主表联合
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void queryWithMain(String iWherePart) throws UserException, Exception{
  	String strSQL = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    try{
    	this.initArr();
    	strSQL = "SELECT A.* FROM AccSubVoucher A,AccMainVoucher B "
    		      + "WHERE A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo"
    		      + " AND "+iWherePart;    		    
      schemas = dbAccSubVoucher.findByConditions(strSQL);
    }
    catch(Exception ex){
      throw ex;
    }
	}
	
	/**
	 * 执行汇总查询操作,查询比较凭证汇总信息，打开新的数据库连接
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void querySumWithMain(String iWherePart) throws UserException, Exception{
  	String strSQL = "";
  	AccSubVoucherSchema schema = null;	
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	querySumWithMain(dbpool,iWherePart);
    }
    catch(Exception ex){
      throw ex;
    }
    finally{
		  dbpool.close();
	  }
	}
	
	/**
	 * 执行汇总查询操作,查询比较凭证汇总信息，使用现有数据库连接
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void querySumWithMain(DbPool dbpool, String iWherePart) throws UserException, Exception{
  	String strSQL = "";
  	AccSubVoucherSchema schema = null;	
    try{
    	this.initArr();
    	
    	strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
             + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26,SUM(A.DebitSource) AS DebitSource,"
             + "SUM(A.CreditSource) AS CreditSource,SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest"
    	       + " FROM AccSubVoucher A,AccMainVoucher B WHERE "
    		     + " A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND "
    		     + iWherePart
    		     + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
    		     + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26";
      ResultSet rs = dbpool.query(strSQL);
      while(rs.next()){
        schema = new AccSubVoucherSchema();
        schema.setCenterCode(rs.getString("CenterCode"));
        schema.setAccBookType(rs.getString("AccBookType"));
        schema.setAccBookCode(rs.getString("AccBookCode"));
        schema.setYearMonth(rs.getString("YearMonth"));    
        schema.setItemCode(rs.getString("ItemCode"));
        schema.setDirectionIdx(rs.getString("DirectionIdx"));
        schema.setCurrency(rs.getString("Currency"));
        schema.setF26(rs.getString("F26"));
        schema.setDebitSource(rs.getDouble("DebitSource")+"");
        schema.setCreditSource(rs.getDouble("CreditSource")+"");
        schema.setDebitDest(rs.getDouble("DebitDest")+"");
        schema.setCreditDest(rs.getDouble("CreditDest")+"");
        this.setArr(schema);
      } 
    }
    catch(Exception ex){
      throw ex;
    }
	}		

  /**
   * 执行核算项汇总查询操作，查询条件行数不能超过系统设定的最大值
   * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
   * @param iWherePart 查询条件
   * @exception UserException 如果超过最大的查询件数，抛出该异常
   * @exception Exception 被调用函数的所有异常
   */
  public void querySumArticle(String iWherePart) throws UserException, Exception{
  	int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
  	querySumArticle(iWherePart,iLimitCount);
  }	

  /**
   * 执行核算项汇总查询操作，查询条件行数不能超过设定的最大值
   * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
   * @param iWherePart 查询条件
   * @param iLimitCount 最大的查询件数
   * @exception UserException 如果超过最大的查询件数，抛出该异常
   * @exception Exception 被调用函数的所有异常
   */
  public void querySumArticle(String iWherePart,int iLimitCount) throws UserException, Exception{
  	String strSQL = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		if(iLimitCount > 0){
	    if(dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount){
 		  	throw new UserException(-98,-1003,"BLAccSubVoucher.query");
			}				
		}
		this.initArr();
  	strSQL = " SELECT ItemCode,DirectionIdx,DirectionOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE " + iWherePart;
    schemas = dbAccSubVoucher.findSumArticle(strSQL);    
}	
  


}
