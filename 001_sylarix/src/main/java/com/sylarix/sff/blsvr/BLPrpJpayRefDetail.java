/*
 * Holds an in-memory list of PrpJpayRefDetailSchema objects that callers append with setArr and
 * read back by index; it does no database work. Indexes follow insertion order, and a bad index
 * rethrows the Vector's out-of-range exception.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.schema.PrpJpayRefDetailSchema;

import java.util.Vector;

public class BLPrpJpayRefDetail
{
    private Vector schemas = new Vector();

    public BLPrpJpayRefDetail()
    {
    }

    public void setArr(PrpJpayRefDetailSchema iPrpJpayRefDetailSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJpayRefDetailSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJpayRefDetailSchema getArr(int index) throws Exception
    {
        PrpJpayRefDetailSchema prpJpayRefDetailSchema = null;
        try
        {
            prpJpayRefDetailSchema = (PrpJpayRefDetailSchema) schemas.get(index);
            return prpJpayRefDetailSchema;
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
}
