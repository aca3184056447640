/*
 * Runs requests through Struts' ActionServlet without a servlet container: each servlet API object
 * it needs is a java.lang.reflect.Proxy whose handler answers only the calls listed and gives
 * null, false or zero for the rest. The constructor builds the context and config and initialises
 * the servlet once. Each post then builds a fresh request, session view and response, runs doPost,
 * and leaves the request attributes and the forward target in public fields for the test to check.
 * The session map outlives the posts, so tests put login attributes into it before posting.
 */
package com.sylarix.payment.ui.control.facade;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionServlet;

/**
 * Drives Struts' real ActionServlet, set up from src/main/webapp/WEB-INF (web.xml and
 * struts-config.xml), with requests, sessions and a servlet context made as small dynamic
 * proxies. A request is posted to a *.do path; the page that it is forwarded to is recorded.
 */
public class ActionServletDriver {
    /**
     * A relative path, so resources resolve only when tests run with the project root as working
     * directory.
     */
    private static final File WEBAPP = new File("src/main/webapp");

    /**
     * Backs the attribute calls of the servlet context, which lives as long as the driver, so
     * values stored during init stay visible to every later post.
     */
    private final Map contextAttributes = new HashMap();
    private final ServletContext context;
    /**
     * One servlet per driver; it is initialised in the constructor, which must finish before any
     * post.
     */
    private final ActionServlet servlet = new ActionServlet();

    /** The session of the next requests: its attributes (UserCode, comCode, visitDate ...). */
    public final Map session = new HashMap();
    /** The request attributes of the last request. */
    public Map attributes;
    /** The page (path and query) that the last request was forwarded to. */
    public String forward;

    public ActionServletDriver() throws Exception {
        context = (ServletContext) proxy(ServletContext.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                String name = m.getName();
                // Resource paths such as /WEB-INF/web.xml map onto files under src/main/webapp; a
                // missing file gives null.
                if (name.equals("getResource")) {
                    File file = new File(WEBAPP, (String) a[0]);
                    return file.exists() ? file.toURI().toURL() : null;
                }
                if (name.equals("getResourceAsStream")) {
                    File file = new File(WEBAPP, (String) a[0]);
                    return file.exists() ? new FileInputStream(file) : null;
                }
                // Dispatchers render nothing; they only record the target path in forward.
                if (name.equals("getRequestDispatcher")) {
                    return dispatcher((String) a[0]);
                }
                // Any other context call goes to the shared context attribute map, or gets an
                // empty answer.
                return attributes(contextAttributes, m, a, p);
            }
        });
        ServletConfig config = (ServletConfig) proxy(ServletConfig.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                String name = m.getName();
                if (name.equals("getServletContext")) {
                    return context;
                }
                if (name.equals("getServletName")) {
                    return "action";
                }
                if (name.equals("getInitParameter")) {
                    // Only the config parameter is answered, pointing Struts at the single module
                    // file; any other init parameter reads as null.
                    return "config".equals(a[0]) ? "/WEB-INF/struts-config.xml" : null;
                }
                if (name.equals("getInitParameterNames")) {
                    return Collections.enumeration(Arrays.asList(new String[] {"config"}));
                }
                return empty(m, p, a);
            }
        });
        // init reads the config parameter and loads struts-config.xml through the context proxy's
        // resource calls above.
        servlet.init(config);
    }

    /** Posts the parameters (name, value, name, value ...) to the action at path (such as /payment/X.do). */
    public void post(final String path, String... nameValues) throws Exception {
        // Builds the map as a container does: each name maps to a String array and a repeated name
        // appends, so "n", "1", "n", "2" gives n -> {"1", "2"} in posting order. An odd count of
        // arguments throws ArrayIndexOutOfBoundsException at nameValues[i + 1].
        final Map parameters = new HashMap();
        for (int i = 0; i < nameValues.length; i += 2) {
            String[] values = (String[]) parameters.get(nameValues[i]);
            String[] more = values == null ? new String[1] : Arrays.copyOf(values, values.length + 1);
            more[more.length - 1] = nameValues[i + 1];
            parameters.put(nameValues[i], more);
        }
        // Reset before each request so assertions never see the attributes or forward of the
        // previous post; forward stays null if the action neither forwards, includes nor
        // redirects.
        attributes = new HashMap();
        forward = null;
        // A new session proxy per post, but all of them share the driver's session map, so what an
        // action stores carries into the next post and invalidate empties it for later ones.
        final HttpSession httpSession = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                if (m.getName().equals("invalidate")) {
                    session.clear();
                    return null;
                }
                if (m.getName().equals("getServletContext")) {
                    return context;
                }
                return attributes(session, m, a, p);
            }
        });
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                String name = m.getName();
                // Only the first value, as in the servlet API; getParameterValues gives the whole
                // array.
                if (name.equals("getParameter")) {
                    String[] values = (String[]) parameters.get(a[0]);
                    return values == null ? null : values[0];
                }
                if (name.equals("getParameterValues")) {
                    return parameters.get(a[0]);
                }
                if (name.equals("getParameterMap")) {
                    return parameters;
                }
                if (name.equals("getParameterNames")) {
                    return Collections.enumeration(parameters.keySet());
                }
                if (name.equals("getSession")) {
                    return httpSession;
                }
                if (name.equals("getRequestDispatcher")) {
                    return dispatcher((String) a[0]);
                }
                // The servlet path and the URI are both the posted path, with an empty context
                // path, which is what Struts matches against the *.do mapping to choose the
                // action.
                if (name.equals("getServletPath") || name.equals("getRequestURI")) {
                    return path;
                }
                if (name.equals("getRequestURL")) {
                    return new StringBuffer("http://localhost" + path);
                }
                if (name.equals("getContextPath")) {
                    return "";
                }
                if (name.equals("getMethod")) {
                    return "POST";
                }
                if (name.equals("getLocale")) {
                    return Locale.getDefault();
                }
                if (name.equals("getCharacterEncoding")) {
                    return "UTF-8";
                }
                if (name.equals("getServletContext")) {
                    return context;
                }
                // These enumerations are empty rather than null, so code that iterates them sees
                // nothing instead of failing.
                if (name.equals("getHeaders") || name.equals("getHeaderNames") || name.equals("getLocales")) {
                    return Collections.enumeration(Collections.EMPTY_LIST);
                }
                // Everything else, setAttribute from actions included, goes to the fresh
                // attributes map that the test reads after the post.
                return attributes(attributes, m, a, p);
            }
        });
        final StringWriter body = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                String name = m.getName();
                if (name.equals("getWriter")) {
                    return new PrintWriter(body);
                }
                // encodeURL and encodeRedirectURL give the URL back unchanged, since no session id
                // is appended.
                if (name.startsWith("encode")) {
                    return a[0];
                }
                // A redirect is stored with a redirect: prefix so a test can tell it from a
                // dispatcher forward.
                if (name.equals("sendRedirect")) {
                    forward = "redirect:" + a[0];
                    return null;
                }
                return empty(m, p, a);
            }
        });
        // Runs synchronously; once it returns, forward and attributes hold this request's results.
        servlet.doPost(request, response);
    }

    /**
     * Each dispatcher keeps the path it was asked for and, on forward or include, writes it into
     * the driver's forward field, so the last forward or include of a request wins.
     */
    private RequestDispatcher dispatcher(final String path) {
        return (RequestDispatcher) proxy(RequestDispatcher.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                if (m.getName().equals("forward") || m.getName().equals("include")) {
                    forward = path;
                    return null;
                }
                return empty(m, p, a);
            }
        });
    }

    /** getAttribute, setAttribute, removeAttribute and getAttributeNames on a map; the rest empty. */
    private static Object attributes(Map map, Method m, Object[] a, Object p) {
        String name = m.getName();
        if (name.equals("getAttribute")) {
            return map.get(a[0]);
        }
        // putValue is the older HttpSession name for setAttribute; a null value removes the
        // attribute, as the servlet API requires of setAttribute.
        if (name.equals("setAttribute") || name.equals("putValue")) {
            if (a[1] == null) {
                map.remove(a[0]);
            } else {
                map.put(a[0], a[1]);
            }
            return null;
        }
        if (name.equals("removeAttribute")) {
            map.remove(a[0]);
            return null;
        }
        if (name.equals("getAttributeNames")) {
            // Enumerates a copy of the keys, so callers may set or remove attributes while
            // iterating without a ConcurrentModificationException.
            return Collections.enumeration(new HashMap(map).keySet());
        }
        return empty(m, p, a);
    }

    /** What a method that the test does not need gives: nothing, false or 0. */
    private static Object empty(Method m, Object p, Object[] a) {
        // hashCode, equals and toString answer by identity so proxies can be kept in hash maps and
        // compared; null here would fail for their primitive return types.
        String name = m.getName();
        if (name.equals("hashCode")) {
            return Integer.valueOf(System.identityHashCode(p));
        }
        if (name.equals("equals")) {
            return Boolean.valueOf(p == a[0]);
        }
        if (name.equals("toString")) {
            return m.getDeclaringClass().getSimpleName();
        }
        // A proxy handler must give a boxed value for a primitive return type; null for boolean,
        // int or long would throw NullPointerException.
        Class type = m.getReturnType();
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == int.class) {
            return Integer.valueOf(0);
        }
        if (type == long.class) {
            return Long.valueOf(0);
        }
        return null;
    }

    /**
     * The test class loader is used so each proxy implements the servlet interface found on the
     * test classpath.
     */
    private static Object proxy(Class type, InvocationHandler handler) {
        return Proxy.newProxyInstance(ActionServletDriver.class.getClassLoader(), new Class[] {type}, handler);
    }
}
