package com.sylarix.visa.blsvr;

/**
 * Stand-in for the visa (certificate) system: the visa numbers of its table VsMark. The program
 * only makes one (it reads and writes VsMark itself and through DBVsMark and
 * BLInterfaceVsMarkAction), so it has no members of its own.
 */
public class BLVsMarks {
}
