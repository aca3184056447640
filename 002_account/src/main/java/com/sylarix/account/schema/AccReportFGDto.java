/*
 * Holds report-check results as a mutable bundle: four String-to-Double maps, five String lists
 * and three String fields, each with a plain getter and setter. Every collection starts empty and
 * every String starts as "", so a fresh instance returns no null until a setter is given one.
 * Getters hand out the stored collection itself, so changes a caller makes to a returned map or
 * list show up in this object.
 */
package com.sylarix.account.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**财务报告核对 个性化方法查询出的数据，传递到前台数据Dto
 * */
public class AccReportFGDto extends PrpLlossfyDtoBase implements Serializable {

	/**
	 * These fields have no access modifier, so classes in the same package can read or replace
	 * them without going through the accessors.
	 */
	Map<String,Double>	mapOne = new HashMap<String, Double>();
	Map<String,Double>	mapThree = new HashMap<String,Double>();
	Map<String,Double>	mapOneNQ = new HashMap<String,Double>();
	Map<String,Double>	mapThreeNQ = new HashMap<String,Double>();
	String yearMonth = "";
	String centerName ="";
	/**
	 * The list setters keep the caller's list reference rather than a copy, so later edits the
	 * caller makes to that list still reach this object.
	 */
	ArrayList<String> CenterCName = new ArrayList<String>();
	ArrayList<String> RiskCName = new ArrayList<String>();
	ArrayList<String> KindCName = new ArrayList<String>();
	ArrayList<String> CarUse = new ArrayList<String>();
	ArrayList<String> CaluseName = new ArrayList<String>();
	String AccountPeriod = "";
	
	public ArrayList<String> getCaluseName() {
		return CaluseName;
	}
	public void setCaluseName(ArrayList<String> caluseName) {
		CaluseName = caluseName;
	}
	public String getAccountPeriod() {
		return AccountPeriod;
	}
	public void setAccountPeriod(String accountPeriod) {
		AccountPeriod = accountPeriod;
	}
	public ArrayList<String> getCenterCName() {
		return CenterCName;
	}
	public void setCenterCName(ArrayList<String> centerCName) {
		CenterCName = centerCName;
	}
	public ArrayList<String> getRiskCName() {
		return RiskCName;
	}
	public void setRiskCName(ArrayList<String> riskCName) {
		RiskCName = riskCName;
	}
	public ArrayList<String> getKindCName() {
		return KindCName;
	}
	public void setKindCName(ArrayList<String> kindCName) {
		KindCName = kindCName;
	}
	public ArrayList<String> getCarUse() {
		return CarUse;
	}
	public void setCarUse(ArrayList<String> carUse) {
		CarUse = carUse;
	}
	public String getYearMonth() {
		return yearMonth;
	}
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
	public Map<String, Double> getMapOne() {
		return mapOne;
	}
	public void setMapOne(Map<String, Double> mapOne) {
		this.mapOne = mapOne;
	}
	public Map<String, Double> getMapThree() {
		return mapThree;
	}
	public void setMapThree(Map<String, Double> mapThree) {
		this.mapThree = mapThree;
	}
	public Map<String, Double> getMapOneNQ() {
		return mapOneNQ;
	}
	public void setMapOneNQ(Map<String, Double> mapOneNQ) {
		this.mapOneNQ = mapOneNQ;
	}
	public Map<String, Double> getMapThreeNQ() {
		return mapThreeNQ;
	}
	public void setMapThreeNQ(Map<String, Double> mapThreeNQ) {
		this.mapThreeNQ = mapThreeNQ;
	}
	public String getCenterName() {
		return centerName;
	}
	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}
	
}
