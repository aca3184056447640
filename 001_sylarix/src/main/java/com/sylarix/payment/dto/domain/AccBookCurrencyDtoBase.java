/*
 * Carries one account-book currency row between layers in eight String fields, each with one
 * getter and one setter and no other logic. Every setter stores what StringUtils.rightTrim returns
 * for its argument, and every getter returns that stored value. All fields start as empty strings,
 * so an object whose setters were never called yields "" rather than null from every getter.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 *  [PaymentDomain]表的Dto类
 * 
 */
public class AccBookCurrencyDtoBase implements Serializable { 
    //默认的serialVersionUID,用于序列化对象
    private static final long serialVersionUID = 1L;
    
    /**
     * No setter checks a value against the codes listed in the trailing comments. For example,
     * accBookType accepts any string, not only 1 or 2.
     */
    private String centerCode = ""; //归属机构,区号代码,即“1101”
    private String branchCode = ""; //分支机构,实际分支机构代码
    private String accBookType = ""; //账簿类型,1-法定,2-追溯
    private String accBookCode = ""; //账簿代码,由字母和数字组成
    private String currencyCode = ""; //币别代码
    private String currencyName = ""; //币别名称
    private String vilidStatus = ""; //有效状态,0-未录入,1-有效,2-无效(停用)
    private String flag = ""; //标志,F-已复制到FinanceDB,M-已复制到MeEmis,N-未复制,P-复制后有部分更新(分区映射),U-已更新,D-已删除
	
	    
    /**
     * Every setter in this class follows this pattern: the argument passes through rightTrim
     * before it is assigned, so the getter returns rightTrim's result rather than the argument
     * itself.
     */
    public void setCenterCode(String centerCode) { 
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode() { 
        return centerCode;
    }

    public void setBranchCode(String branchCode) { 
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getBranchCode() { 
        return branchCode;
    }

    public void setAccBookType(String accBookType) { 
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookType() { 
        return accBookType;
    }

    public void setAccBookCode(String accBookCode) { 
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookCode() { 
        return accBookCode;
    }

    public void setCurrencyCode(String currencyCode) { 
        this.currencyCode = StringUtils.rightTrim(currencyCode);
    }

    public String getCurrencyCode() { 
        return currencyCode;
    }

    public void setCurrencyName(String currencyName) { 
        this.currencyName = StringUtils.rightTrim(currencyName);
    }

    public String getCurrencyName() { 
        return currencyName;
    }

    public void setVilidStatus(String vilidStatus) { 
        this.vilidStatus = StringUtils.rightTrim(vilidStatus);
    }

    public String getVilidStatus() { 
        return vilidStatus;
    }

    /**
     * flag is documented as a one-letter code, but the setter accepts any string.
     */
    public void setFlag(String flag) { 
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() { 
        return flag;
    }

}
