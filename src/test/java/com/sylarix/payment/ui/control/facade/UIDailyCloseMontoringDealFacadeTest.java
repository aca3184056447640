package com.sylarix.payment.ui.control.facade;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;

import org.junit.Test;

/** A harmless mistake that the code checks for: a request after the session has expired. */
public class UIDailyCloseMontoringDealFacadeTest {
    @Test
    public void anExpiredSessionGoesToAdminTimeOut() throws Exception {
        // Unlike the other facade tests, nothing is put in the session, so the request reaches the
        // action with no user, as after a timeout.
        TestDatabase.fresh();
        ActionServletDriver web = new ActionServletDriver();
        web.post("/payment/UIDailyCloseMontoringDeal.do", "EditType", "view", "unitCode", "U01");
        assertEquals("/common/AdminTimeOut.jsp", web.forward);
        assertEquals("用户session超时，请重新登陆！",
            ((Exception) web.attributes.get("org.apache.struts.action.EXCEPTION")).getMessage());
    }
}
