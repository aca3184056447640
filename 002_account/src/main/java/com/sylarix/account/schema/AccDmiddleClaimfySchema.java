/*
 * Carries one row of claim statistics, including classification codes, a level, institution,
 * branch and management codes, a paid total SumPaid, year-month, usage and vehicle-kind codes,
 * coinsurance fields and a business flag. The fields are plain values with no trimming or checks.
 * The strings start empty, and Levels and SumPaid start at zero. setSchema copies all sixteen
 * fields from another instance through its getters.
 */
package com.sylarix.account.schema;

/**
 * Does not implement Serializable, unlike AccDetailBalanceSchema, so Java serialization rejects an
 * instance as it stands.
 */
public class AccDmiddleClaimfySchema {
		//险种编码
		private String ClassCode = "";
		//险类编码
		private String RiskCode = "";
		//级别

		private int Levels;

		//机构代码
		private String ComCode = "";
		//已决赔款
		private double SumPaid = 0;
		//业务来源

		private String Usenaturecode="";
		//统计年月
		private String YearMonth="";
		//车辆种类代码

		private String Carkindcode = ""; //车辆种类

		//最新查勘机构代码
		private String  BranchCode="";
		//管理机构
		private String  CenterCode = "";
		//项目编码

		private String ItemCode = ""; //主险代码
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

		public AccDmiddleClaimfySchema()
		{

		}

		/**
		 * Reads each field of iSchema through its getter and assigns it straight to the matching
		 * field. Strings are shared by reference, and the int and double are copied by value, so
		 * later setter calls on either object leave the other unchanged. A null iSchema throws
		 * NullPointerException before any field changes.
		 */
		public void setSchema( AccDmiddleClaimfySchema iSchema)
		{
                this.ClassCode = iSchema.getClassCode();
                this.RiskCode = iSchema.getRiskCode();
                this.Levels = iSchema.getLevles();
                this.ComCode = iSchema.getComCode();
                this.SumPaid = iSchema.getSumpaid();
                this.YearMonth=iSchema.getYearMonth();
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

		/**
		 * The getter is spelled getLevles while the setter is setLevels; setSchema relies on
		 * getLevles, so renaming either one means updating setSchema as well.
		 */
		public int getLevles() {
			return Levels;
		}

		public void setLevels(int Level) {
			Levels = Level;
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

		/**
		 * Returns the double exactly as stored, with no rounding; these accessors use the names
		 * getSumpaid and setSumpaid rather than the field's capitalisation.
		 */
		public double getSumpaid() {
			return SumPaid;
		}

		public void setSumpaid(double sumPaid) {
			SumPaid = sumPaid;
		}
}
