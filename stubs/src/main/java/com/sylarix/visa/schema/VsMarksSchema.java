package com.sylarix.visa.schema;

import java.io.Serializable;

/**
 * Stand-in for the visa (certificate) system: one row of its table VsMark. The program only makes
 * one and reads no value of it, so it has no members of its own.
 */
public class VsMarksSchema implements Serializable {
    private static final long serialVersionUID = 1L;
}
