/*
 * Stand-in for the app's backend server, which cannot be had. A plain server on the JDK's
 * HttpServer that answers every URL in config/NortetoEndpoints from stubs/server/data.json and from
 * what the app sent before (kept in memory only). Its sign-in is a plain stand-in too: an
 * OAuth-style password grant checked against Basic client credentials, random tokens kept in
 * memory. SMS codes are printed to stdout instead of being sent.
 * Run from the repo root: java stubs/server/StubServer.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
public class StubServer {

    static final String CUSTOMER = "ROLE_CUSTOMER", COURIER = "ROLE_DELIVERY"; // NortetoEndpoints' role names
    static final int CODE_LENGTH = 4; // digits of the SMS code typed into the app's OtpView
    static final SecureRandom RANDOM = new SecureRandom();

    static HttpServer server;
    static Map<String, Object> data;
    static byte[] png;
    static final Map<String, String> tokens = new HashMap<>();                   // access token -> username
    static final Map<String, Map<String, Object>> pending = new HashMap<>();     // SMS code -> registration
    static final Map<String, Map<String, Object>> addresses = new HashMap<>();   // username -> shipping address
    static final Map<String, List<Object>> carts = new HashMap<>();              // username -> cart lines
    static final List<Map<String, Object>> orders = new ArrayList<>();
    static final List<Map<String, Object>> forms = new ArrayList<>();
    static int nextLineId = 1;

    /** Starts the server once, on the JVM's background threads, and returns. */
    public static synchronized void start(int port) {
        if (server != null) return;
        try {
            data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
            png = placeholderPng();
            HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
            s.createContext("/", StubServer::handle);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("norteto.server", "http://localhost:8089")).getPort();
        if (port < 0) port = 80;
        start(port);
        System.out.println("listening on http://localhost:" + port);
    }

    // ---------------------------------------------------------------- requests and answers

    static class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static class Req {
        final HttpExchange ex;
        final String method, path;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.join(";", ex.getRequestHeaders().getOrDefault("Content-Type", List.of()));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.toLowerCase().contains("multipart/form-data") && b.find()) parseMultipart(b.group(1));
            else if (!type.toLowerCase().contains("json")) parseForm(new String(body, StandardCharsets.UTF_8));
        }

        void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        void parseMultipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (!name.find()) continue;
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, failure("Missing " + name));
            return v.trim();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object answer = route(new Req(ex));
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = Json.write(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(failure(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Object route(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("/images/")) return image(r.path);
        switch (r.method + " " + r.path) {
            case "POST /oauth/token": return token(r);
            case "POST /api/auth/login": return jsonLogin(r);
            case "POST /api/app/details": return appDetails();
            case "POST /api/register": return register(r);
            case "POST /api/register/verify": return verify(r);
            case "GET /api/districts": return pick(list("districts"), "id", "districtName");
            case "GET /api/users/me": {
                Map<String, Object> u = user(r);
                return obj("username", u.get("username"), "role", u.get("role"));
            }
            case "GET /api/customers/me/balance": return customerDetails(user(r));
            case "GET /api/customers/me/shipping-address": return address(user(r));
            case "POST /api/customers/me/shipping-address": return saveAddress(r);
            case "GET /api/shipment-types": return list("shipmentTypes");
            case "GET /api/categories": return categories();
            case "GET /api/subcategories": {
                Map<String, Object> c = found(byId("categories", r.param("category_id")), "category");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> t : list("productTypes"))
                    if (num(t.get("category_id")) == num(c.get("id"))) out.add(obj("id", t.get("id"), "typeName", t.get("typeName")));
                return out;
            }
            case "GET /api/products": return products(list("products"));
            case "POST /api/products/by-type": {
                Map<String, Object> t = found(byId("productTypes", r.param("type")), "product type");
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> p : list("products")) if (num(p.get("type_id")) == num(t.get("id"))) ps.add(p);
                return products(ps);
            }
            case "GET /api/products/count": return String.valueOf(list("products").size());
            case "GET /api/products/page": return page(r);
            case "GET /api/products/most-ordered": return mostOrdered(r);
            case "GET /api/products/quick-available": {
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> p : list("products")) if (Boolean.TRUE.equals(p.get("quick"))) ps.add(p);
                return products(ps);
            }
            case "GET /api/products/price-low-high": return products(sorted("pricePerUnit", false));
            case "GET /api/products/price-high-low": return products(sorted("pricePerUnit", true));
            case "POST /api/cart/items": return addToCart(r);
            case "POST /api/orders": return makeOrder(r);
            case "GET /api/orders/mine": {
                String me = (String) user(r).get("username");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : orders) if (me.equals(o.get("_user"))) out.add(0, o);
                return out;
            }
            case "POST /api/orders/rate": return rate(r);
            case "GET /api/deliveries": return deliveries(user(r), null);
            case "GET /api/deliveries/by-date": {
                String day = r.param("delivered_date");
                if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(400, failure("delivered_date must be yyyy-MM-dd"));
                return deliveries(user(r), day);
            }
            case "POST /api/deliveries/confirm": return confirmDelivered(r);
            case "POST /api/forms/mkulima": return form(r, "mkulima");
            case "POST /api/forms/amcos": return form(r, "amcos");
            default: throw new Fail(404, failure("No such path: " + r.method + " " + r.path));
        }
    }

    // ---------------------------------------------------------------- sign-in and accounts

    static Object token(Req r) {
        String basic = r.header("Authorization"), id = "", secret = "";
        if (basic != null && basic.regionMatches(true, 0, "Basic ", 0, 6)) {
            String[] cs = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            id = cs[0];
            secret = cs.length > 1 ? cs[1] : "";
        }
        boolean known = false;
        for (Map<String, Object> c : list("clients")) known |= id.equals(c.get("id")) && secret.equals(c.get("secret"));
        if (!known) throw new Fail(401, obj("error", "invalid_client", "error_description", "Bad client credentials"));
        // Only the password grant is accepted. An OAuth 2.0 server also takes a refresh_token
        // grant, but the refresh token returned below is never stored, so no later request can use
        // it.
        if (!"password".equals(r.params.get("grant_type")))
            throw new Fail(400, obj("error", "unsupported_grant_type", "error_description", "Only the password grant is supported"));
        Map<String, Object> u = signIn(r.params.get("username"), r.params.get("password"));
        if (u == null) throw new Fail(400, obj("error", "invalid_grant", "error_description", "Bad credentials"));
        return obj("access_token", issue(u), "token_type", "bearer", "refresh_token", randomHex());
    }

    static Object jsonLogin(Req r) {
        Map<String, Object> in = asMap(parseInput(new String(r.body, StandardCharsets.UTF_8)));
        Map<String, Object> u = signIn((String) in.get("username"), (String) in.get("password"));
        if (u == null) throw new Fail(401, failure("Bad credentials"));
        return obj("access_token", issue(u));
    }

    static Map<String, Object> signIn(String username, String password) {
        Map<String, Object> u = findUser(username);
        return u != null && u.get("password").equals(password) ? u : null;
    }

    static String issue(Map<String, Object> u) {
        String t = randomHex();
        tokens.put(t, (String) u.get("username"));
        return t;
    }

    /** The signed-in user of a request that carries "Authorization: bearer <token>" (any case). */
    static Map<String, Object> user(Req r) {
        String h = r.header("Authorization");
        String[] parts = h == null ? new String[0] : h.trim().split("\\s+", 2);
        String name = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? tokens.get(parts[1]) : null;
        if (name == null) throw new Fail(401, obj("error", "invalid_token", "error_description", "Missing or unknown access token"));
        return findUser(name);
    }

    static Map<String, Object> findUser(String username) {
        for (Map<String, Object> u : list("users")) if (u.get("username").equals(username)) return u;
        return null;
    }

    static Object register(Req r) {
        String phone = r.param("phone_number");
        for (String f : new String[]{"first_name", "last_name", "address", "password"}) r.param(f);
        if (!phone.matches("\\d{10}")) throw new Fail(400, failure("Phone number must have 10 digits"));
        if (r.param("password").length() < 4) throw new Fail(400, failure("Password must have at least 4 characters"));
        found(byId("districts", r.param("district_id")), "district", 400);
        if (findUser(phone) != null) throw new Fail(409, failure("Phone number already registered"));
        pending.values().removeIf(p -> phone.equals(p.get("phone_number")));
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < CODE_LENGTH; i++) b.append(RANDOM.nextInt(10));
            code = b.toString();
        } while (pending.containsKey(code));
        pending.put(code, new HashMap<>(r.params));
        System.out.println("SMS code for " + phone + ": " + code);
        return obj("status", "success", "message", "A verification code was sent to " + phone);
    }

    static Object verify(Req r) {
        Map<String, Object> reg = pending.remove(r.param("code"));
        if (reg == null) throw new Fail(400, failure("Wrong verification code"));
        String phone = (String) reg.get("phone_number");
        long id = 0;
        for (Map<String, Object> u : list("users")) id = Math.max(id, num(u.get("id")));
        list("users").add(obj("id", id + 1, "username", phone, "password", reg.get("password"), "role", CUSTOMER,
                "name", reg.get("first_name") + " " + reg.get("last_name"), "phoneNumber", phone,
                "email", reg.getOrDefault("email", ""), "address", reg.get("address"),
                "district_id", num(reg.get("district_id")), "balance", 0L));
        return obj("status", "success", "message", "Phone number verified. Sign in with " + phone + " and your password");
    }

    static Object customerDetails(Map<String, Object> u) {
        Map<String, Object> d = byId("districts", u.get("district_id"));
        long id = num(u.get("id"));
        Map<String, Object> c = obj("id", id, "name", u.get("name"), "accountCode", String.format("NRT%04d", id),
                "accountNumber", u.get("phoneNumber"), "phoneNumber", u.get("phoneNumber"), "email", u.get("email"),
                "address", u.get("address"), "region", obj("regionName", d.get("region")),
                "user", obj("username", u.get("username"), "password", u.get("password")));
        if (u.get("clientName") != null) c.put("client", obj("clientName", u.get("clientName")));
        return obj("balance", u.get("balance"), "customer", c);
    }

    /** The saved shipping address, or one made from the registration details with no landmark or type. */
    static Object address(Map<String, Object> u) {
        Map<String, Object> saved = addresses.get((String) u.get("username"));
        if (saved != null) return saved;
        Map<String, Object> d = byId("districts", u.get("district_id"));
        return obj("streetAddress", u.get("address"), "inputArea", d.get("districtName"), "shipmentAddress", "",
                "mobileNumber", u.get("phoneNumber"), "district", obj("id", d.get("id"), "districtName", d.get("districtName")),
                "shipmentType", null);
    }

    static Object saveAddress(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> d = found(byId("districts", r.param("district_id")), "district", 400);
        Map<String, Object> t = found(byId("shipmentTypes", r.param("shipment_type_id")), "shipment type", 400);
        Map<String, Object> a = obj("streetAddress", r.param("street_address"), "inputArea", d.get("districtName"),
                "shipmentAddress", r.param("popular_area"), "mobileNumber", r.params.getOrDefault("mobile_number", (String) u.get("phoneNumber")),
                "district", obj("id", d.get("id"), "districtName", d.get("districtName")), "shipmentType", t);
        addresses.put((String) u.get("username"), a);
        return a;
    }

    static Object appDetails() {
        List<Object> districts = new ArrayList<>();
        for (Map<String, Object> d : list("districts")) districts.add(obj("id", d.get("id"), "orderNumber", d.get("districtName")));
        return obj("district_list", districts, "ward_list", list("wards"), "amcos_list", named("amcos"),
                "umilikishamba_list", named("landOwnership"), "mfumowakulima_list", named("farmingSystems"), "mazao_list", named("crops"));
    }

    /** A lookup list as the survey's drop-downs read it: the label under "orderNumber". */
    static List<Object> named(String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list(key)) out.add(obj("id", m.get("id"), "orderNumber", m.get("name")));
        return out;
    }

    // ---------------------------------------------------------------- catalogue

    static Object categories() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("categories")) {
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> t : list("productTypes"))
                if (num(t.get("category_id")) == num(c.get("id"))) types.add(obj("id", t.get("id"), "typeName", t.get("typeName")));
            out.add(obj("id", c.get("id"), "categoryName", c.get("categoryName"), "productTypes", types));
        }
        return out;
    }

    static List<Object> products(List<Map<String, Object>> ps) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ps) {
            Map<String, Object> t = byId("productTypes", p.get("type_id"));
            List<Object> packs = new ArrayList<>();
            for (Object k : (List<Object>) p.get("packagings"))
                packs.add(obj("id", num(p.get("id")) * 100 + num(k), "packaging", byId("packagings", k)));
            out.add(obj("id", p.get("id"), "productName", p.get("productName"), "productDescription", p.get("productDescription"),
                    "productUnit", p.get("productUnit"), "pricePerUnit", p.get("pricePerUnit"), "perishable", p.get("perishable"),
                    "imgExtension", p.get("imgExtension"), "productType", obj("id", t.get("id"), "typeName", t.get("typeName")),
                    "productPackagings", packs));
        }
        return out;
    }

    static List<Map<String, Object>> sorted(String key, boolean descending) {
        if (!list("products").get(0).containsKey(key)) throw new Fail(400, failure("Cannot sort by " + key));
        Comparator<Map<String, Object>> by = (a, b) -> a.get(key) instanceof Number
                ? Double.compare(dbl(a.get(key)), dbl(b.get(key))) : String.valueOf(a.get(key)).compareTo(String.valueOf(b.get(key)));
        List<Map<String, Object>> ps = new ArrayList<>(list("products"));
        ps.sort(descending ? by.reversed() : by);
        return ps;
    }

    /** Pages count from 1, as the app's pageNo does. */
    static Object page(Req r) {
        long page = num(r.param("page")), size = num(r.param("size"));
        if (page < 1 || size < 1) throw new Fail(400, failure("page and size must be 1 or more"));
        List<Map<String, Object>> ps = sorted(r.params.getOrDefault("sort", "id"), false);
        long from = Math.min((page - 1) * size, ps.size());
        return products(ps.subList((int) from, (int) Math.min(from + size, ps.size())));
    }

    /** Products by quantity ordered so far, most first (then by id), cut to the limit. */
    static Object mostOrdered(Req r) {
        long limit = num(r.param("limit"));
        if (limit < 1) throw new Fail(400, failure("limit must be 1 or more"));
        Map<Long, Long> count = new HashMap<>();
        for (Map<String, Object> o : orders)
            for (Object l : (List<Object>) o.get("productOrders")) {
                Map<String, Object> line = (Map<String, Object>) l;
                count.merge(num(((Map<String, Object>) line.get("product")).get("id")), num(line.get("quantity")), Long::sum);
            }
        List<Map<String, Object>> ps = new ArrayList<>(list("products"));
        ps.sort(Comparator.comparing((Map<String, Object> p) -> -count.getOrDefault(num(p.get("id")), 0L))
                .thenComparing(p -> num(p.get("id"))));
        return products(ps.subList(0, (int) Math.min(limit, ps.size())));
    }

    static Object image(String path) {
        Matcher m = Pattern.compile("/images/(products|categories|subcategories)/(\\d+)\\.\\w+").matcher(path);
        if (path.equals("/images/sample-product.jpg")) return png;
        if (m.matches()) {
            String key = m.group(1).equals("products") ? "products" : m.group(1).equals("categories") ? "categories" : "productTypes";
            if (byId(key, m.group(2)) != null) return png;
        }
        throw new Fail(404, failure("No such image: " + path));
    }

    static byte[] placeholderPng() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x4C, 0xAF, 0x50));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- cart, orders, deliveries

    /** The product, checked with its packaging (0 means none) and quantity, as one order or cart line. */
    static Map<String, Object> line(Object productId, Object packagingId, Object quantity) {
        Map<String, Object> p = found(byId("products", productId), "product " + productId, 400);
        long pack = packagingId == null ? 0 : num(packagingId), q = num(quantity);
        if (pack != 0 && !((List<Object>) p.get("packagings")).contains(pack)) throw new Fail(400, failure("Unknown packaging " + pack));
        if (q < 1) throw new Fail(400, failure("Quantity must be 1 or more"));
        return obj("id", nextLineId++, "product", obj("id", p.get("id"), "productName", p.get("productName"), "productUnit", p.get("productUnit")),
                "price", p.get("pricePerUnit"), "quantity", q, "packagingId", pack);
    }

    static Object addToCart(Req r) {
        Map<String, Object> u = user(r);
        List<Object> cart = carts.computeIfAbsent((String) u.get("username"), k -> new ArrayList<>());
        cart.add(line(r.param("product_id"), r.param("packaging_id"), r.param("quantity")));
        return obj("status", "success", "message", "Added to cart", "items", cart);
    }

    static Object makeOrder(Req r) {
        Map<String, Object> u = user(r);
        Object in = parseInput(r.param("products"));
        if (!(in instanceof List) || ((List<Object>) in).isEmpty()) throw new Fail(400, failure("products must be a non-empty list"));
        List<Object> lines = new ArrayList<>();
        double total = 0;
        for (Object o : (List<Object>) in) {
            Map<String, Object> item = asMap(o);
            Map<String, Object> l = line(item.get("productId"), item.get("packagingId"), item.get("quantity"));
            total += dbl(l.get("price")) * num(l.get("quantity"));
            lines.add(l);
        }
        double balance = dbl(u.get("balance"));
        if (balance < total)
            throw new Fail(402, failure("Insufficient balance: the order costs " + money(total) + ", the balance is " + money(balance)));
        u.put("balance", money(balance - total));
        int id = orders.size() + 1;
        Map<String, Object> order = obj("id", id, "orderNumber", String.format("ORD%05d", id), "price", money(total),
                "paid", true, "delivered", false, "createdTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()),
                "productOrders", lines, "_user", u.get("username"));
        orders.add(order);
        return order;
    }

    static Map<String, Object> order(String key, Object value) {
        for (Map<String, Object> o : orders) if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        throw new Fail(404, failure("No such order: " + value));
    }

    static Object rate(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> in = asMap(parseInput(r.param("order_rate")));
        Map<String, Object> o = order("id", num(in.get("order_id")));
        if (!u.get("username").equals(o.get("_user"))) throw new Fail(403, failure("Not your order"));
        double rate = dbl(in.get("rate"));
        if (rate < 0 || rate > 5) throw new Fail(400, failure("rate must be from 0 to 5"));
        o.put("rating", rate);
        o.put("review", String.valueOf(in.getOrDefault("review", "")));
        return obj("status", "success", "message", "Rating saved");
    }

    static Object confirmDelivered(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> o = order("orderNumber", r.param("order_number"));
        if (!COURIER.equals(u.get("role")) && !u.get("username").equals(o.get("_user"))) throw new Fail(403, failure("Not your order"));
        o.put("delivered", true);
        o.put("_deliveredDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return obj("status", "success", "message", "Order " + o.get("orderNumber") + " delivered");
    }

    /** Couriers see every order, customers their own; with a day, only orders delivered on it. */
    static Object deliveries(Map<String, Object> u, String day) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (!COURIER.equals(u.get("role")) && !u.get("username").equals(o.get("_user"))) continue;
            if (day != null && !day.equals(o.get("_deliveredDate"))) continue;
            Map<String, Object> c = findUser((String) o.get("_user")), a = (Map<String, Object>) address(c);
            Map<String, Object> d = new LinkedHashMap<>(o);
            String landmark = (String) a.get("shipmentAddress");
            d.put("customer", obj("name", c.get("name"), "phoneNumber", c.get("phoneNumber"), "address", a.get("streetAddress")
                    + (landmark.isEmpty() ? "" : ", " + landmark) + ", " + ((Map<String, Object>) a.get("district")).get("districtName")));
            if (!String.valueOf(c.get("email")).isEmpty()) d.put("client", obj("emailAddress", c.get("email")));
            out.add(0, d);
        }
        return out;
    }

    // ---------------------------------------------------------------- farm registration forms

    static Object form(Req r, String type) {
        Object in = parseInput(r.param("data"));
        if (!(in instanceof Map)) throw new Fail(400, failure("data must be a JSON object"));
        byte[] signature = r.files.get("signature_image");
        int id = forms.size() + 1;
        forms.add(obj("id", id, "type", type, "src", r.params.get("src"), "data", in, "signatureBytes", signature == null ? 0 : signature.length));
        System.out.println("form " + type + " #" + id + " received, signature " + (signature == null ? 0 : signature.length) + " bytes");
        return obj("status", "success", "message", "Form received", "id", id);
    }

    // ---------------------------------------------------------------- helpers

    static List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    static Map<String, Object> byId(String key, Object id) {
        long want = num(id);
        for (Map<String, Object> m : list(key)) if (num(m.get("id")) == want) return m;
        return null;
    }

    /** Unknown ids answer 404 when they name what is asked for, 400 when they are a field of a posted record. */
    static Map<String, Object> found(Map<String, Object> m, String what) {
        return found(m, what, 404);
    }

    static Map<String, Object> found(Map<String, Object> m, String what, int status) {
        if (m == null) throw new Fail(status, failure("No such " + what));
        return m;
    }

    static List<Object> pick(List<Map<String, Object>> ms, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : ms) {
            Map<String, Object> p = new LinkedHashMap<>();
            for (String k : keys) p.put(k, m.get(k));
            out.add(p);
        }
        return out;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> failure(String message) {
        return obj("status", "failure", "message", message);
    }

    static Object parseInput(String text) {
        try {
            return Json.parse(text);
        } catch (RuntimeException e) {
            throw new Fail(400, failure("Malformed JSON: " + e.getMessage()));
        }
    }

    static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) throw new Fail(400, failure("Expected a JSON object"));
        return (Map<String, Object>) o;
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, failure("Not a whole number: " + o));
        }
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, failure("Not a number: " + o));
        }
    }

    /** Rounded to cents; whole amounts as whole numbers. */
    static Object money(double d) {
        double v = Math.round(d * 100) / 100.0;
        return v == Math.rint(v) ? (Object) (long) v : (Object) v;
    }

    static String randomHex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.err();
            return v;
        }

        Object value() {
            ws();
            if (i >= s.length()) throw err();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (peek('}')) return m;
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (peek(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (peek(']')) return l;
                do {
                    l.add(value());
                    ws();
                } while (peek(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (Object lit : new Object[]{true, false, null}) {
                if (s.startsWith(String.valueOf(lit), i)) {
                    i += String.valueOf(lit).length();
                    return lit;
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            try {
                return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
            } catch (NumberFormatException e) {
                throw err();
            }
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw err();
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                if (i >= s.length()) throw err();
                char e = s.charAt(i++);
                if (e == 'u') {
                    if (i + 4 > s.length()) throw err();
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else {
                    int k = "nrtbf".indexOf(e);
                    b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : e);
                }
            }
        }

        boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!peek(c)) throw err();
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        IllegalArgumentException err() {
            return new IllegalArgumentException("at character " + i);
        }

        /** Keys starting with "_" are the server's own and are not written. */
        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    if (e.getKey().startsWith("_")) continue;
                    b.append(sep);
                    sep = ",";
                    write(e.getKey(), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<Object>) v) {
                    b.append(sep);
                    sep = ",";
                    write(o, b);
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v); // numbers, booleans, null
            }
        }
    }
}
