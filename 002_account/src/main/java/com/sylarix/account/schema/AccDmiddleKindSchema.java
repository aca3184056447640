/*
 * Carries one row of per-kind statistics. It has most of the code and coinsurance fields of the
 * claim row, plus policy and claim counts and the SumPremium, EndCasePaid, FciPremium and
 * FcoPremium totals. It also holds kind code, business year, MakeArea and a policy number. The
 * fields are plain values with no trimming or validation. The strings start empty and the numbers
 * at zero, with ClaimCount and Levels taking zero from Java's default instead of an initializer.
 * setSchema copies all twenty-five fields from another instance through its getters.
 */
package com.sylarix.account.schema;

/**
 * Shares many field names with AccDmiddleClaimfySchema, but the two classes have no common
 * supertype, so converting one into the other means copying field by field.
 */
public class AccDmiddleKindSchema
{
	//险种编码
	private String ClassCode="";

	//级别

	private int Levels;

	//机构代码
	private String ComCode="";
	//保单件数
	private int PolicyCount=0;

	//保费
	private double SumPremium=0;
	//赔款件数
	private int ClaimCount;
	//赔款
	private double EndCasePaid=0;
	//分入保费
	private double FciPremium=0;
	//分出保费
	private double FcoPremium=0;
	//业务来源

	private String Usenaturecode="";
	//统计年月
	private String YearMonth="";
	//车辆种类代码

	private String Carkindcode="";
	//最新查勘机构代码
	private String  BranchCode="";
	//管理机构
	private String  CenterCode="";
	//费用编码

	private String ItemCode=""; //主险代码
	//险种编码
	private String  RiskCode="";
	//统计级别
	private String ComLevel="";
	//共保代码
	private String ShareComCode="";
	//共保标志

	private String ShareFlag="";
	//分保险类编码
	private String ShearClassCode="";
	//业务标志:0-其他；1-共保业务，2-；3-分保业务,4-三代共保；5-三代分保,6-三代理赔
	private String Businessflag="";
	//险种统计
	private String KindCode="";
	//业务年度
	private String BusinessYear="";
	//承保地点
	private String MakeArea="";
	//保单号
	private String  Policyno="";
	/**
	 * The KindCode, BusinessYear, MakeArea and Policyno accessors are declared ahead of the
	 * constructor but work like the rest: a direct read or write with no checks.
	 */
	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		KindCode = kindCode;
	}

	public String getBusinessYear() {
		return BusinessYear;
	}

	public void setBusinessYear(String businessYear) {
		BusinessYear = businessYear;
	}

	public String getMakeArea() {
		return MakeArea;
	}

	public void setMakeArea(String makeArea) {
		MakeArea = makeArea;
	}

	public String getPolicyno() {
		return Policyno;
	}

	/**
	 * Stored as given; nothing links the policy number to PolicyCount, so one row can carry a
	 * single number while counting several policies.
	 */
	public void setPolicyno(String policyno) {
		Policyno = policyno;
	}

	public AccDmiddleKindSchema()
	{

	}

	/**
	 * Copies all twenty-five fields from iSchema by direct assignment, the counts and amounts by
	 * value and the strings by reference, so later setter calls on either object leave the other
	 * unchanged. A null iSchema throws NullPointerException before anything changes. A field added
	 * to the class needs a line here, or copies will keep their old value for it.
	 */
	public void setSchema( AccDmiddleKindSchema iSchema)
	{
		this.ClassCode = iSchema.getClassCode();
		this.Levels = iSchema.getLevles();
		this.ComCode = iSchema.getComCode();
		this.YearMonth=iSchema.getYearMonth();
		// The counts and amounts sit among the code fields in this method; each assignment is
		// independent, so the order has no effect on the result.
		this.PolicyCount = iSchema.getPolicyCount();
		this.SumPremium = iSchema.getSumPremium();
		this.ClaimCount = iSchema.getClaimCount();
		this.EndCasePaid = iSchema.getEndCasePaid();
		this.FciPremium = iSchema.getFciPremium();
		this.FcoPremium = iSchema.getFcoPremium();
	  this.CenterCode=iSchema.getCenterCode();
	  this.BranchCode=iSchema.getBranchCode();
	  this.Usenaturecode=iSchema.getUsenaturecode();
	  this.ItemCode=iSchema.getItemCode();
	  this.Carkindcode=iSchema.getCarkindcode();
	  this.RiskCode=iSchema.getRiskCode();
      this.ComLevel=iSchema.getComLevel();
      this.ShareFlag=iSchema.getShareFlag();
      this.ShearClassCode=iSchema.getShearClassCode();
      this.ShareComCode=iSchema.getShareComCode();
      this.Businessflag=iSchema.getBusinessflag();
      // The last four fields copied are the ones whose accessors are declared before the
      // constructor.
      this.KindCode=iSchema.getKindCode();
      this.BusinessYear=iSchema.getBusinessYear();
      this.MakeArea=iSchema.getMakeArea();
      this.Policyno=iSchema.getPolicyno();
	}

	/**
	 * ClaimCount has no initializer, so a fresh instance returns 0 from Java's default for int.
	 */
	public int getClaimCount() {
		return ClaimCount;
	}

	public void setClaimCount(int claimCount) {
		ClaimCount = claimCount;
	}

	public String getClassCode() {
		return ClassCode;
	}

	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}

	public String getComCode() {
		return ComCode;
	}

	public void setComCode(String comCode) {
		ComCode = comCode;
	}

	public double getEndCasePaid() {
		return EndCasePaid;
	}

	public void setEndCasePaid(double endCasePaid) {
		EndCasePaid = endCasePaid;
	}

	public double getFciPremium() {
		return FciPremium;
	}

	public void setFciPremium(double fciPremium) {
		FciPremium = fciPremium;
	}

	public double getFcoPremium() {
		return FcoPremium;
	}

	public void setFcoPremium(double fcoPremium) {
		FcoPremium = fcoPremium;
	}

	public int getPolicyCount() {
		return PolicyCount;
	}

	public void setPolicyCount(int policyCount) {
		PolicyCount = policyCount;
	}

	/**
	 * Uses the same getLevles/setLevels spelling split as the claim schema, and setSchema calls
	 * getLevles.
	 */
	public int getLevles() {
			return Levels;
		}

		public void setLevels(int Level) {
			Levels = Level;
		}

		/**
		 * Returns the premium total exactly as stored, a double with no rounding.
		 */
		public double getSumPremium() {
			return SumPremium;
		}

		public void setSumPremium(double sumPremium) {
			SumPremium = sumPremium;
		}
		public String getYearMonth() {
			return YearMonth;
		}

		public void setYearMonth(String yearMonth) {
			YearMonth = yearMonth;
		}

		public String getBranchCode() {
			return BranchCode;
		}

		public void setBranchCode(String branchCode) {
			BranchCode = branchCode;
		}

		public String getCenterCode() {
			return CenterCode;
		}

		public void setCenterCode(String centerCode) {
			CenterCode = centerCode;
		}

		public String getUsenaturecode() {
			return Usenaturecode;
		}

		public void setUsenaturecode(String Usenaturecode) {
			this.Usenaturecode = Usenaturecode;
		}

		public String getItemCode() {
			return ItemCode;
		}

		public void setItemCode(String itemCode) {
			ItemCode = itemCode;
		}

		public String getCarkindcode() {
			return Carkindcode;
		}

		public void setCarkindcode(String carkindcode) {
			Carkindcode = carkindcode;
		}

		public String getRiskCode() {
			return RiskCode;
		}

		public void setRiskCode(String riskCode) {
			RiskCode = riskCode;
		}

    public String getComLevel() {
      return ComLevel;
    }

    public void setComLevel(String comLevel) {
      ComLevel = comLevel;
    }

    public String getShareFlag() {
      return ShareFlag;
    }

    public void setShareFlag(String shareFlag) {
      ShareFlag = shareFlag;
    }

    public String getShearClassCode() {
      return ShearClassCode;
    }

    public void setShearClassCode(String shearClassCode) {
      ShearClassCode = shearClassCode;
    }

    public String getShareComCode() {
      return ShareComCode;
    }

    public void setShareComCode(String shareComCode) {
      ShareComCode = shareComCode;
    }

    public String getBusinessflag() {
      return Businessflag;
    }

    public void setBusinessflag(String businessflag) {
      Businessflag = businessflag;
    }
}
