/*
 * Holds the header of an interface voucher: center, branch, year-month, voucher number and
 * account-book keys, the voucher date, an attachment count, the maker, approver and bookkeeper
 * with their dates, and status flags. It is a plain value holder: each field has exactly one
 * getter and one setter, and no method reads or changes another field. String setters store
 * StringUtils.rightTrim of their argument, while DateTime and int setters store the argument
 * unchanged. Defaults are empty strings, zero, and a new DateTime for each date field, so a
 * freshly built object has no null fields.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 *  [PaymentDomain]表的Dto类
 * 
 */
public class IntfMainVoucherDtoBase implements Serializable { 
    //默认的serialVersionUID,用于序列化对象
    private static final long serialVersionUID = 1L;
    
    /**
     * voucherType and generateWay carry related codes per their comments (j/U and A/U). The class
     * does not tie one to the other, so each must be set separately.
     */
    private String voucherType = ""; //凭证类型,j-会计自动摘要传票;U-手工输入分传票
    private String generateWay = ""; //传票生成方式,U-手工输入;A-自动摘要
    private String centerCode = ""; //归属机构(区号代码),即“1101”
    private String branchCode = ""; //分支机构,实际分支机构代码
    /**
     * yearMonth is a free String. The YYYYMM layout in its comment is not checked, so a six-digit
     * value and any other text are both accepted.
     */
    private String yearMonth = ""; //年月,YYYYMM
    private String voucherNo = ""; //凭证号,若为会计自动摘要传票,为TC批次号,流水号；若为手工输入传票，为凭证号代码
    private String accBookType = ""; //账簿类型,1-法定,2-追溯
    private String accBookCode = ""; //账簿代码,由字母和数字组成,与A+CHECKBOOK.I_BOOK 相关
    /**
     * Each DateTime default is a separate new instance per object, so two headers never share a
     * default date. The date setters keep the passed reference without copying it, so later
     * changes to that DateTime, if it is mutable, show through the getter.
     */
    private DateTime voucherDate = new DateTime(); //传票日期
    /**
     * auxNumber is a plain int starting at 0, and its setter accepts zero and negative values as
     * well.
     */
    private int auxNumber = 0; //附件张数
    /**
     * The operator, approver and gene pairs each split one person into a branch code plus a person
     * code. The two halves are set independently and are never checked against each other.
     */
    private String operatorBranch = ""; //制单人分支机构代码
    private String operatorCode = ""; //制单人代码
    private String approverBranch = ""; //审核人分支机构代码
    private String approverCode = ""; //审核人代码
    private String geneBranch = ""; //记账人分支机构代码
    private String geneCode = ""; //记账人代码
    private DateTime approveDate = new DateTime(); //审核日期
    private DateTime geneDate = new DateTime(); //记账日期
    /**
     * The blank meaning listed for voucherFlag is a space, but the setter applies rightTrim to it
     * like any other string. The stored value is therefore whatever rightTrim makes of a single
     * space, not necessarily the space itself.
     */
    private String voucherFlag = ""; //传票标志,1代表更正后已发送;0代表更正前已发送;空格代表无需处理
    private String errorReason = ""; //错误原因,实收此栏有值：
    private String flag = ""; //标志,F-已复制到FinanceDB,M-已复制到MeEmis,N-未复制,P-复制后有部分更新(分区映射),U-已更新,D-已删除
	
	    
    public void setVoucherType(String voucherType) { 
        this.voucherType = StringUtils.rightTrim(voucherType);
    }

    public String getVoucherType() { 
        return voucherType;
    }

    public void setGenerateWay(String generateWay) { 
        this.generateWay = StringUtils.rightTrim(generateWay);
    }

    public String getGenerateWay() { 
        return generateWay;
    }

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

    public void setYearMonth(String yearMonth) { 
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getYearMonth() { 
        return yearMonth;
    }

    public void setVoucherNo(String voucherNo) { 
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo() { 
        return voucherNo;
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

    /**
     * The setter has no null check, so passing null replaces the default DateTime with null. The
     * same holds for setApproveDate and setGeneDate.
     */
    public void setVoucherDate(DateTime voucherDate) { 
        this.voucherDate = voucherDate;
    }

    public DateTime getVoucherDate() { 
        return voucherDate;
    }

    public void setAuxNumber(int auxNumber) { 
        this.auxNumber = auxNumber;
    }

    public int getAuxNumber() { 
        return auxNumber;
    }

    public void setOperatorBranch(String operatorBranch) { 
        this.operatorBranch = StringUtils.rightTrim(operatorBranch);
    }

    public String getOperatorBranch() { 
        return operatorBranch;
    }

    public void setOperatorCode(String operatorCode) { 
        this.operatorCode = StringUtils.rightTrim(operatorCode);
    }

    public String getOperatorCode() { 
        return operatorCode;
    }

    public void setApproverBranch(String approverBranch) { 
        this.approverBranch = StringUtils.rightTrim(approverBranch);
    }

    public String getApproverBranch() { 
        return approverBranch;
    }

    public void setApproverCode(String approverCode) { 
        this.approverCode = StringUtils.rightTrim(approverCode);
    }

    public String getApproverCode() { 
        return approverCode;
    }

    public void setGeneBranch(String geneBranch) { 
        this.geneBranch = StringUtils.rightTrim(geneBranch);
    }

    public String getGeneBranch() { 
        return geneBranch;
    }

    public void setGeneCode(String geneCode) { 
        this.geneCode = StringUtils.rightTrim(geneCode);
    }

    public String getGeneCode() { 
        return geneCode;
    }

    public void setApproveDate(DateTime approveDate) { 
        this.approveDate = approveDate;
    }

    public DateTime getApproveDate() { 
        return approveDate;
    }

    public void setGeneDate(DateTime geneDate) { 
        this.geneDate = geneDate;
    }

    public DateTime getGeneDate() { 
        return geneDate;
    }

    public void setVoucherFlag(String voucherFlag) { 
        this.voucherFlag = StringUtils.rightTrim(voucherFlag);
    }

    public String getVoucherFlag() { 
        return voucherFlag;
    }

    public void setErrorReason(String errorReason) { 
        this.errorReason = StringUtils.rightTrim(errorReason);
    }

    public String getErrorReason() { 
        return errorReason;
    }

    public void setFlag(String flag) { 
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag() { 
        return flag;
    }

}
