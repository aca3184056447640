/*
 * Parses an arithmetic formula string into a binary tree of Expression nodes and evaluates it with
 * valueOf. Each constructor call first hides the innermost parenthesised groups behind $n$ keys in
 * a static map. It then picks the node's operator by a fixed precedence scan and builds child
 * nodes from the substrings on either side. Placeholder nodes take back the stored subtree.
 * Evaluation walks the tree recursively, reading the letters a to e from a fixed variable table
 * and every other leaf as a number.
 */
package com.sylarix.account.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能：公式转换类
 */

public class Expression
{
    /**
     * Shared by every instance; each entry is taken out when its $n$ placeholder is parsed, and
     * the $n$ keys keep counting up across all parsed expressions.
     */
    private static Map bracketVars = new ConcurrentHashMap();

    /**
     * getAndIncrement gives each stored group a distinct number even across threads, so two groups
     * never get the same key.
     */
    private static final AtomicInteger bracketCount = new AtomicInteger();

    /**
     * Each name maps to a numeric string. A leaf whose trimmed text is a key gets operator "v", so
     * "a+e" evaluates to 1+5 = 6.
     */
    static Map varList = new HashMap();

    static
    {
        varList.put("a", "1");
        varList.put("b", "2");
        varList.put("c", "3");
        varList.put("d", "4");
        varList.put("e", "5");
    }

    /**
     * These four operators split a node into left and right children. The other operator types use
     * at most left and leave right null.
     */
    static Vector leftRightOperators;

    static
    {
        leftRightOperators = new Vector();
        leftRightOperators.add("+");
        leftRightOperators.add("-");
        leftRightOperators.add("*");
        leftRightOperators.add("/");
    }

    /**
     * The node's text after bracket replacement. For a leaf it is the variable name or number that
     * valueOf reads.
     */
    String valueString;

    private String operator;

    private Expression left, right;

    public Expression(String buffer) throws Exception
    {
        // Brackets are replaced by $n$ placeholders first, so the operator search below never sees
        // a parenthesis inside a group. A minus right after * or / is a sign: "2*-3" reads as 2*(0-1)*3.
        valueString = bracketReplace(trim(buffer).replaceAll("([*/])\\s*-", "$1(0-1)$1"));
        operator = getOperatorType(valueString);
        // Minus and divide are cut at their last position, so "8-2-1" becomes (8-2)-1 = 5 rather
        // than 8-(2-1) = 7. Plus is found before minus, so "5-2+1" splits at the plus into (5-2)+1
        // = 4.
        if (leftRightOperators.contains(operator))
        {  //分为+ - * / 四种类型
            if (operator.equals("-") || operator.equals("/"))
            {//如果类型为"-"或"/"则从最后出现的位置分割左右字符串，否则按照第一次出现的位置作为左右字符串的分割
                // An empty side turns into "0" in bracketReplace, so a leading sign works: "-3"
                // splits into "" and "3" and evaluates to 0-3.
                left = new Expression(valueString.substring(0, valueString.lastIndexOf(operator)));
                right = new Expression(valueString.substring(valueString.lastIndexOf(operator) + 1, valueString.length()));
            }
            else
            {
                left = new Expression(valueString.substring(0, valueString.indexOf(operator)));
                right = new Expression(valueString.substring(valueString.indexOf(operator) + 1, valueString.length()));
            }
        }
        else if (operator.equals("("))
        {  //如果是"(" 去除括号后解析
            // Reached only when the text contains parentheses but none of the four operators; one
            // outer pair is stripped.
            left = new Expression(valueString.substring(1, valueString.length() - 1));
        }
        else if (operator.equals("$"))
        {
            // The subtree is removed from the shared map, so each placeholder key is resolved at
            // most once.
            left = (Expression) bracketVars.remove(valueString);
        }
    }

    public String toString()
    {
        // Example output: "2*$0$|*".
        return valueString + "|" + operator;
    }

    /**
     * The order of checks sets precedence: any + splits first, then -, and * or / split only text
     * with no + or -, so + and - bind loosest. Text that matches nothing and is not a parseable
     * double throws.
     */
    public static String getOperatorType(String str) throws Exception
    {  //获取操作符种类
        if (str.indexOf("+") >= 0)
        {
            return "+";
        }
        else if (str.indexOf("-") >= 0)
        {
            return "-";
        }
        else if (str.indexOf("*") >= 0)
        {
            return "*";
        }
        else if (str.indexOf("/") >= 0)
        {
            return "/";
        }
        else if (str.indexOf("(") >= 0 && str.indexOf(")") >= 0)
        {
            return "(";
        }
        else if (str.startsWith("$") && str.endsWith("$"))
        {
            return "$";
        }
        else if (varList.containsKey(trim(str)))
        {  //判断表达式是否为已知变量
            return "v";
        }
        else
        {
            try
            {
                Double.parseDouble(str);
                return "d";
            }
            catch (NumberFormatException e)
            {
                throw new Exception("语法错误:未定意的操作符\" " + str + "\".");
            }
        }
    }

    public static String bracketReplace(String str) throws Exception
    {  //处理"(*)"表达式
        if (str == null || trim(str).length() == 0)
            return "0";
        String temp = trim(str);
        // A string wrapped in one pair with no inner group just loses the pair: "(1+2)" gives
        // "1+2".
        if (temp.startsWith("(") && temp.endsWith(")") && temp.lastIndexOf("(") == 0)
        { //判断是否以(开始、以)结束，且只有一个左括号
            return temp.substring(1, temp.length() - 1);
        }
        int begin = temp.lastIndexOf("(");
        int end = 0; //表达式的结束位置
        if (begin >= 0)
        { //找到表达式的最末位置，防止多层嵌套，利用最末一个左括号和第一次出现的右括号找到位置
            // In "2*(3+4)", begin is 2 and the ")" sits 4 characters into "(3+4)", so end = 4+2+1
            // = 7, the index just past it.
            end = temp.substring(begin).indexOf(")") + begin + 1;
            if (end > 0)
            {
                String str1 = temp.substring(0, begin); //截取括号里左边字符串
                String str2 = temp.substring(end);  //截取括号里右边字符串
                // Placeholder keys use a shared counter, so the first group stored becomes
                // $0$.
                String varName = "$" + bracketCount.getAndIncrement() + "$"; //以$(数字)$的形式为key的变量
                // Parsing the group runs its own bracketReplace, which strips its parentheses. The
                // subtree is then stored under the key, so "2*(3+4)" becomes "2*$0$", with no
                // operator characters left inside the group.
                Expression exp = new Expression(temp.substring(begin, end));
                bracketVars.put(varName, exp);
                return bracketReplace(str1 + varName + str2); //有嵌套的情况下递归返回处理结果
            }
            else
            {
                return str;
            }
        }
        else
        {
            return str;
        }
    }

    /**
     * Only line feeds become spaces. Other inner whitespace stays and is trimmed when substrings
     * become child nodes.
     */
    public static String trim(String string)
    {
        return string.replaceAll("\n", " ").trim();
    }

    /**
     * Recursively evaluates the children in double arithmetic, so dividing by zero yields Infinity
     * or NaN rather than an exception. For "2*(3+4)" it returns 2 * 7 = 14.
     */
    public double valueOf() throws Exception
    {
        if (operator.equals("+"))
        {
            return left.valueOf() + right.valueOf();
        }
        else if (operator.equals("-"))
        {
            return left.valueOf() - right.valueOf();
        }
        else if (operator.equals("*"))
        {
            return left.valueOf() * right.valueOf();
        }
        else if (operator.equals("/"))
        {
            return left.valueOf() / right.valueOf();
        }
        else if (operator.equals("v"))
        {
            return Double.parseDouble((String) varList.get(valueString));
        }
        else if (operator.equals("$"))
        {
            return left.valueOf();
        }
        else if (operator.equals("d"))
        {
            return Double.parseDouble(valueString);
        }
        else
        {
            throw new Exception("语法错误:操作符解析失败 \"" + valueString + "\".");
        }
    }

    public static void main(String[] args)
    {
    }

}
