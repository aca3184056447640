/*
 * Climbs the company hierarchy from a given code, fetching each record through BLPrpDcompanyFacade
 * and following its upper code until it reaches a level-2 record, whose code is returned. Reaching
 * a level below 2 yields the fixed code "99999999" instead.
 */
package com.sylarix.account.util;

import com.sylarix.platform.bl.facade.BLPrpDcompanyFacade;
import com.sylarix.platform.dto.domain.PrpDcompanyDto;

public class CenterCodeUtils {

    /**
     * 功能：根据管理机构的代码返回相应的综合内部机构的非本级的上级
     *
     * @param centerCode 归属机构
     * @return 综合机构的上级机构
     */
    public String getCenterCode(String centerCode) throws Exception {
        String centercode = "";
        try {
            BLPrpDcompanyFacade bLPrpDcompanyFacade = new BLPrpDcompanyFacade();
            PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
            // The lookup below still runs with the same key, so this preset survives only if that
            // lookup finds nothing or leads to a level below 2.
            if ("".equals(centerCode) || null == centerCode) {
                centercode = "99999999";
            }
            prpDcompanyDto = bLPrpDcompanyFacade.findByPrimaryKey(centerCode);
            // Example: a level-4 code moves to its level-3 parent, then to a level-2 parent whose
            // code is returned. If any lookup returns null, the loop ends and the result stays ""
            // (or the preset).
            while (null != prpDcompanyDto) {
                // A non-numeric level makes parseInt throw; the catch below then passes the
                // exception on to the caller.
                if (Integer.parseInt(prpDcompanyDto.getComLevel()) > 2) {
                    prpDcompanyDto = bLPrpDcompanyFacade.findByPrimaryKey(prpDcompanyDto.getUpperComCode());
                } else if (Integer.parseInt(prpDcompanyDto.getComLevel()) == 2) {
                    centercode = prpDcompanyDto.getComCode();
                    break;
                } else {
                    centercode = "99999999";
                    break;
                }
            }
        } catch (Exception e) {
            // Failures are printed and then rethrown, so the caller gets the exception and never a
            // partial result.
            e.printStackTrace();
            throw e;
        }
        return centercode;
    }
}
