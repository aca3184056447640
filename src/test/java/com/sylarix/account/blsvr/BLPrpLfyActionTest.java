/*
 * Runs insert, find, update, find, query and delete on three claim fee action classes and compares
 * every column. columns reads a table's column names from result-set metadata. method finds the
 * DTO getter or setter for a column by reflection. fill gives each column a distinct value, and
 * assertColumns compares every getter of the sent and the found DTO. Each test gets a fresh
 * database and its own DBManager, opened in setUp and closed in tearDown.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.PrpLchargefyDto;
import com.sylarix.account.schema.PrpLcompensatefyDto;
import com.sylarix.account.schema.PrpLlossfyDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConst;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The claim fee records of the account module (charges, compensations, losses) are stored, found,
 * changed and deleted with every column in its place.
 */
public class BLPrpLfyActionTest {
    /**
     * Opened before and closed after each test; every action call shares this connection.
     */
    private DBManager db;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        db = new DBManager();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
    }

    @After
    public void tearDown() throws Exception {
        db.close();
    }

    @Test
    public void chargesAreStoredFoundChangedAndDeleted() throws Exception {
        BLPrpLchargefyAction action = new BLPrpLchargefyAction();
        // fill also sets the key columns, so the key values are set again after it.
        PrpLchargefyDto dto = (PrpLchargefyDto) fill(new PrpLchargefyDto(), "PrpLchargefy", 1);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        dto.setSerialNo(3);
        action.insert(db, dto);
        assertColumns("PrpLchargefy", dto, action.findByPrimaryKey(db, "C1", "001-1", 3));
        // Refilling from 40 gives every column a value different from the first fill. The key is
        // set again so update hits the same row.
        fill(dto, "PrpLchargefy", 40);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        dto.setSerialNo(3);
        action.update(db, dto);
        assertColumns("PrpLchargefy", dto, action.findByPrimaryKey(db, "C1", "001-1", 3));
        // The only row has serial number 3, so that is the maximum.
        assertEquals(3, action.getMaxSerialNo(db, "CompensateNo = 'C1'"));
        // Page 1 of size 10 holds the single row.
        PageRecord page = action.findByConditions(db, "CompensateNo = 'C1'", 1, 10);
        assertEquals(1, page.getResult().size());
        action.delete(db, "C1", "001-1", 3);
        assertNull(action.findByPrimaryKey(db, "C1", "001-1", 3));
    }

    @Test
    public void compensationsAreStoredFoundChangedAndDeleted() throws Exception {
        BLPrpLcompensatefyAction action = new BLPrpLcompensatefyAction();
        PrpLcompensatefyDto dto = (PrpLcompensatefyDto) fill(new PrpLcompensatefyDto(), "PrpLcompensatefy", 1);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        action.insert(db, dto);
        assertColumns("PrpLcompensatefy", dto, action.findByPrimaryKey(db, "C1", "001-1"));
        fill(dto, "PrpLcompensatefy", 100);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        action.update(db, dto);
        assertColumns("PrpLcompensatefy", dto, action.findByPrimaryKey(db, "C1", "001-1"));
        assertEquals(1, action.getCount(db, "CompensateNo = 'C1'"));
        // This delete takes only the compensate number.
        action.delete(db, "C1");
        assertNull(action.findByPrimaryKey(db, "C1", "001-1"));
    }

    @Test
    public void lossesAreStoredFoundChangedAndDeleted() throws Exception {
        BLPrpLlossfyAction action = new BLPrpLlossfyAction();
        PrpLlossfyDto dto = (PrpLlossfyDto) fill(new PrpLlossfyDto(), "PrpLlossfy", 1);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        dto.setSerialNo(2);
        action.insert(db, dto);
        assertColumns("PrpLlossfy", dto, action.findByPrimaryKey(db, "C1", "001-1", 2));
        fill(dto, "PrpLlossfy", 30);
        dto.setCompensateNo("C1");
        dto.setCompensateSerialNo("001-1");
        dto.setSerialNo(2);
        action.update(db, dto);
        assertColumns("PrpLlossfy", dto, action.findByPrimaryKey(db, "C1", "001-1", 2));
        // This findByConditions returns a List, unlike the PageRecord of the charge action.
        assertEquals(1, ((List) action.findByConditions(db, "PolicyNo = '" + dto.getPolicyNo() + "'")).size());
        action.delete(db, "C1", "001-1", 2);
        assertNull(action.findByPrimaryKey(db, "C1", "001-1", 2));
    }

    /** The table's columns, as the database names them. */
    private List columns(String table) throws Exception {
        List names = new ArrayList();
        // The false condition returns no rows but still gives the column metadata.
        ResultSet rs = db.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0");
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
            names.add(rs.getMetaData().getColumnName(i));
        }
        rs.close();
        return names;
    }

    private static Method method(Object dto, String prefix, String column) {
        // A leading "object" in any case becomes "Oject" before the name is matched.
        column = column.replaceFirst("(?i)^object", "Oject");
        Method[] methods = dto.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            // Names match ignoring case, with or without a trailing "s". Setters must take one
            // parameter and getters none, so overloads with other counts are skipped.
            if ((methods[i].getName().equalsIgnoreCase(prefix + column)
                    || methods[i].getName().equalsIgnoreCase(prefix + column + "s"))
                && methods[i].getParameterTypes().length == (prefix.equals("set") ? 1 : 0)) {
                return methods[i];
            }
        }
        // A column with no accessor fails the test and names the class and the name looked for.
        throw new AssertionError(dto.getClass().getSimpleName() + " has no " + prefix + column);
    }

    /** Gives every column of the DTO its own value, counting from start. */
    private Object fill(Object dto, String table, int start) throws Exception {
        int k = start;
        // k grows by one per column, so no two columns share a value.
        for (Iterator it = columns(table).iterator(); it.hasNext(); k++) {
            Method setter = method(dto, "set", (String) it.next());
            Class type = setter.getParameterTypes()[0];
            Object value;
            if (type == int.class) {
                value = Integer.valueOf(k);
            } else if (type == double.class) {
                value = Double.valueOf(k + 0.25);
            } else if (type == DateTime.class) {
                // k % 12 + 1 and k % 28 + 1 always form a valid date; for k = 40 that is
                // "2024-5-13".
                value = new DateTime("2024-" + (k % 12 + 1) + "-" + (k % 28 + 1));
            } else {
                value = "v" + k;
            }
            setter.invoke(dto, new Object[] {value});
        }
        return dto;
    }

    private void assertColumns(String table, Object expected, Object actual) throws Exception {
        for (Iterator it = columns(table).iterator(); it.hasNext();) {
            Method getter = method(expected, "get", (String) it.next());
            // The getter's name is the failure message, so a mismatch names the column.
            assertEquals(getter.getName(), text(getter.invoke(expected, new Object[0])),
                text(getter.invoke(actual, new Object[0])));
        }
    }

    private static String text(Object value) {
        // Any java.util.Date is compared by its epoch milliseconds, and anything else by
        // String.valueOf, where null reads as "null".
        return value instanceof java.util.Date ? String.valueOf(((java.util.Date) value).getTime()) : String.valueOf(value);
    }
}
