/*
 * Groups a list of PrpJpayRefMainSchema records with three child containers: BLPrpJpayRefDetail,
 * BLPrpJpayRefRec and BLPrpJnoBillPreFee. Each child is created once along with the instance, and
 * its getter returns that same object every time. Callers therefore fill and read the children in
 * place, not through setters on this class.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.schema.PrpJpayRefMainSchema;

import java.util.Vector;

public class BLPrpJpayRefMain
{
    private Vector schemas = new Vector();

    /**
     * Nothing in this class clears or replaces the child containers, so one BLPrpJpayRefMain
     * carries the same three for its whole life.
     */
    private BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();

    private BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

    private BLPrpJnoBillPreFee blPrpJnoBillPreFee = new BLPrpJnoBillPreFee();

    public BLPrpJpayRefMain()
    {
    }

    public void setArr(PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJpayRefMainSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJpayRefMainSchema getArr(int index) throws Exception
    {
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        try
        {
            prpJpayRefMainSchema = (PrpJpayRefMainSchema) schemas.get(index);
            return prpJpayRefMainSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    //收付明细(付款方式)
    public BLPrpJpayRefDetail getBLPrpJpayRefDetail() throws Exception
    {
        return blPrpJpayRefDetail;
    }

    //收付关联的账单
    public BLPrpJpayRefRec getBLPrpJpayRefRec() throws Exception
    {
        return blPrpJpayRefRec;
    }

    //无账单预收
    public BLPrpJnoBillPreFee getBLPrpJnoBillPreFee() throws Exception
    {
        return blPrpJnoBillPreFee;
    }
}
