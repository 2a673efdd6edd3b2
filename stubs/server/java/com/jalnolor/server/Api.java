// Stand-in for the app's back end: the calls the app makes, worked on the Store's data.
package com.jalnolor.server;

import static com.jalnolor.server.Store.find;
import static com.jalnolor.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Api {
    record Reply(int status, JsonElement body) {
        static Reply of(int status, JsonElement body) { return new Reply(status, body); }
    }

    private static final int PAGE = 20;
    /** Search filter keys, each the open-shift field it narrows by (comma-separated values). */
    private static final String[] SEARCH_KEYS = {"shift", "cid", "caredate"};
    private final Store db;

    Api(Store db) { this.db = db; }

    static JsonObject msg(int code, String message) { return o("code", code, "message", message); }

    /** A JSON object from key, value pairs; values are JSON, strings, numbers, booleans or null. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], json(kv[i + 1]));
        return j;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    private static Reply ok(JsonElement body) { return Reply.of(200, body); }

    private static Reply ok(String message) { return ok(msg(200, message)); }

    private static Reply bad(String message) { return ok(msg(400, message)); }

    Reply call(String name, List<String> args, Req r) {
        JsonObject a = db.account(r.token);
        switch (name) {
            case "jwt_login": {
                String token = db.login(r.need("email"), r.need("password"));
                return token == null ? ok(msg(401, "invalid username or password"))
                        : ok(o("code", 200, "message", "Logged in", "data", o("cookievalue", token)));
            }
            case "jwt_logoff": db.logout(r.token); return ok("Logged out");
            case "user_info": {
                if (!r.need("email").equalsIgnoreCase(str(a, "email"))) {
                    JsonArray out = new JsonArray();
                    out.add(new JsonArray());
                    out.add(msg(400, "No account was found for this email"));
                    return ok(out);
                }
                JsonArray user = new JsonArray(), prov = new JsonArray(), out = new JsonArray();
                user.add(o("id", a.get("uid"), "username", a.get("fname"), "lastname", a.get("lname"), "mobile", a.get("tel"), "email", a.get("email")));
                prov.add(o("id", a.get("pid")));
                boolean applicant = "Applicant".equals(str(a, "status"));
                out.add(user);
                out.add(msg(applicant ? 206 : 200, applicant ? "Your application is not complete" : "OK"));
                out.add(prov);
                return ok(out);
            }
            case "app_version":
                if ("set".equals(r.s("section"))) a.add("device", o("version", r.s("version"), "OS", r.s("OS"), "device", r.s("device"), "osVersion", r.s("osVersion")));
                return ok(o("code", 200, "message", "", "version", o("version", db.obj("app").get("version"))));
            case "profile": return profile(r.s("section", ""), r, a);
            case "home": return ok(home(a));
            case "accept_shift": return accept(r.list("reqdid"), a);
            case "confirm_shift": {
                JsonObject s = mine(r.s("id", r.s("gpId")));
                if (s == null) return bad("This shift is not on your schedule");
                s.addProperty("confirmed", "Yes");
                s.addProperty("status", "Confirmed");
                return ok("Shift confirmed");
            }
            case "switch_release_check": return releaseCheck(mine(r.s("reqdid", r.s("gpId"))));
            case "drop_shift": return drop(r);
            case "rate_facility": {
                JsonObject s = mine(r.need("reqId"));
                int stars = Integer.parseInt(r.need("rating"));
                if (s == null || !"Completed".equals(str(s, "status"))) return bad("Only completed shifts can be rated");
                if (stars < 1 || stars > 5) return bad("Rating must be 1 to 5 stars");
                s.addProperty("rating", stars);
                if (r.s("contact") != null) s.addProperty("contact", r.s("contact"));
                return ok(o("code", 200, "message", "Thank you for your feedback", "reqid", s.get("reqdid"), "action", "rated"));
            }
            case "check_in_out": {
                // The records come in the order they were made: any queued offline, then the new one.
                JsonArray records = JsonParser.parseString(r.need("checkinout")).getAsJsonArray();
                for (JsonElement e : records) {
                    JsonObject s = mine(str(e.getAsJsonObject(), "reqid"));
                    if (s == null || done(s)) return bad("Only your accepted shifts can be checked in or out");
                }
                for (JsonElement e : records) {
                    JsonObject c = e.getAsJsonObject(), s = mine(str(c, "reqid"));
                    boolean in = "in".equals(str(c, "action"));
                    s.addProperty(in ? "checkin" : "checkout", str(c, "time").substring(11));
                    s.addProperty(in ? "checkInTime" : "lastCheckOutTime", str(c, "time"));
                    if (!in) s.addProperty("status", "Completed");
                }
                return ok("Saved");
            }
            case "view_canceled_shifts": {
                JsonObject gp = find(db.arr("gpShifts"), "gpId", r.need("gpId"));
                if (gp == null) return bad("Guaranteed pay shift not found");
                return ok(o("code", 200, "gpAssign", gp.get("assign"), "gpCancel", gp.get("cancel")));
            }
            case "analytics_shifts": case "pages_log": case "save_view": case "save_location":
                db.arr("log").add(o("call", name, "at", LocalDateTime.now().toString(), "fields", r.json != null ? r.json : r.f));
                return ok("Saved");
            case "my_pay": return ok(pay(r));
            case "revise_shift": {
                JsonObject s = mine(r.need("reqdid"));
                if (s == null || !"Completed".equals(str(s, "status"))) return bad("Only completed shifts have a timesheet");
                s.addProperty("timesheet", r.s("action", "confirm"));
                return ok(o("code", 200, "message", "Timesheet confirmed", "canProvReviseCheckin", false, "canProvReviseCheckout", false));
            }
            case "payroll_pdf":
                LocalDate.parse(r.need("startTime").substring(0, 10));
                LocalDate.parse(r.need("endTime").substring(0, 10));
                return ok("Your pay statement was sent to " + str(a, "email"));
            case "view_inbox": {
                JsonObject s = mine(r.s("reqdid"));
                if (s != null) s.addProperty("inboxSeen", true);
                JsonObject d = find(db.docs(), "docID", r.s("docId"));
                if (d != null) d.addProperty("inboxSeen", true);
                if (s == null && d == null) return bad("Nothing to mark as seen");
                return ok("Seen");
            }
            case "my_reference": return reference(r);
            case "my_docs":
                if ("email".equals(r.s("section"))) {
                    db.arr("mail").add(o("to", str(a, "email"), "subject", "Your documents", "body", "Your documents are attached"));
                    return ok("Your documents are being generated, and will be delivered to " + str(a, "email"));
                }
                if (!r.files.isEmpty() || r.s("docListID") != null)
                    return saveDocument(r.need("docListID"), r.s("docSchema", "Universal"), r.f.has("attributes") ? attrs(r.f.get("attributes")) : new JsonArray(), r.files.values().stream().findFirst().orElse(null));
                return ok(myDocs());
            case "document_attributes": {
                String id = args.isEmpty() ? r.need("docListID") : args.get(args.size() - 1);
                if ("update".equals(r.s("type")) || find(db.docs(), "docID", id) != null) {
                    JsonObject d = find(db.docs(), "docID", id);
                    return d == null ? bad("Document not found") : ok(o("code", 200, "data", typed(d)));
                }
                JsonObject t = find(db.arr("docTypes"), "docListID", id);
                if (t == null) return bad("Unknown document type");
                JsonObject d = t.deepCopy();
                d.addProperty("docID", "");
                d.addProperty("docStatus", "Missing");
                return ok(o("code", 200, "data", typed(d)));
            }
            case "i9_upload": {
                // An I-9 document's upload screen: the steps the stand-in holds, and the document type of the list id in the path.
                JsonObject t = find(db.arr("docTypes"), "docListID", args.isEmpty() ? null : args.get(0));
                if (t == null || !db.screens().has("i9_upload")) return bad("Upload documents List not available.");
                JsonObject d = t.deepCopy();
                d.addProperty("docID", "");
                d.addProperty("docStatus", "Missing");
                return ok(o("code", 200, "screen", db.screens().get("i9_upload"), "documentData", o("documentData", typed(d))));
            }
            case "upload": {
                byte[] file = r.files.isEmpty() ? r.body : r.files.values().iterator().next();
                if (file.length == 0) return bad("The file is empty");
                return ok(o("code", 200, "message", "File uploaded", "path", db.saveUpload(file)));
            }
            case "document": {
                if (r.json == null || !r.json.isJsonObject()) return bad("Missing document");
                JsonObject t = find(db.arr("docTypes"), "documentTypeId", r.need("documentTypeId"));
                if (t == null) return bad("Unknown document type");
                return saveDocument(str(t, "docListID"), r.s("docSchema", str(t, "docSchema")), attrs(r.f.get("attributes")), null);
            }
            case "qtype_license_for_state": {
                JsonObject byState = new JsonObject();
                byState.add(str(a, "state"), db.arr("licenseLabels"));
                JsonObject byUser = new JsonObject();
                byUser.add(a.get("uid").getAsString(), byState);
                return ok(o("code", 200, "data", byUser));
            }
            case "get_tb_status": {
                // The TB screening reads the latest unexpired test as its status, and the tests on file as current and previous uploads.
                JsonArray current = new JsonArray(), previous = new JsonArray();
                JsonObject status = null;
                for (JsonElement e : db.docs()) {
                    JsonObject d = e.getAsJsonObject();
                    if (!"TB".equals(str(d, "docType"))) continue;
                    boolean past = str(d, "expdate") != null && LocalDate.parse(str(d, "expdate")).isBefore(LocalDate.now());
                    (past ? previous : current).add(d);
                    if (!past && (status == null || String.valueOf(str(d, "expdate")).compareTo(String.valueOf(str(status, "exp"))) > 0))
                        status = o("type", d.has("tbType") ? d.get("tbType") : d.get("docName"), "exp", d.get("expdate"));
                }
                return ok(o("code", 200, "data", o("status", status, "current", current, "previous", previous)));
            }
            case "get_document_forms": return ok(o("code", 200, "data", o("pdf", db.arr("forms"))));
            case "sign_hep_b_waiver": case "drug_screen": case "sign_facility_document": case "policy_docs":
            case "special_from_result": case "sign_up_signature": case "confirm_employment_info": {
                JsonObject f = r.f.deepCopy();
                for (String k : r.files.keySet()) f.addProperty(k, db.saveUpload(r.files.get(k)));
                db.obj("signed").add(name, f);
                return ok(name.equals("drug_screen") ? "Drug screen requested" : "Saved");
            }
            case "update_sign_doc_status": {
                String doc = r.need("docname");
                db.obj("signed").add("doc:" + doc, r.f.deepCopy());
                return ok(o("code", 200, "message", "Signed", "document", doc, "S3B_file", "signed/" + doc + ".pdf"));
            }
            case "prov_background_check":
                if ("Residency".equals(r.s("section"))) {
                    // An answer settles the inbox's residency question for that state.
                    JsonObject q = find(db.stateRes(), "state", r.need("state"));
                    if (q == null) return bad("There is no residency question for " + r.s("state"));
                    db.stateRes().remove(q);
                    db.arr("residency").add(o("state", r.s("state"), "response", r.need("response")));
                    return ok(o("code", 200, "message", "Saved", "msg1", "", "msg2", "", "choices", new JsonArray()));
                }
                db.background().add("request", r.f.deepCopy());
                // The form sent for a missing check moves it to the inbox's pending checks.
                JsonObject m = find(db.background().getAsJsonArray("missing"), "type", r.s("type"));
                if (m != null) {
                    db.background().getAsJsonArray("missing").remove(m);
                    db.background().getAsJsonArray("pending").add(o("description", m.get("type"), "title", "Form sent to " + r.s("email", str(a, "email"))));
                }
                return ok("Background check form sent to " + r.s("email", str(a, "email")));
            case "activation_bank": {
                String routing = r.need("routingNum"), account = r.need("accountNum");
                if (!routing.matches("\\d{9}")) return bad("The routing number has 9 digits");
                if (!account.matches("\\d{4,17}")) return bad("The account number is not valid");
                db.obj("bank").add("account", o("bankName", r.s("bankName"), "accountType", r.s("accountType"), "last4", account.substring(account.length() - 4),
                        "file", r.files.containsKey("mydoc") ? db.saveUpload(r.files.get("mydoc")) : null));
                return ok("Bank account saved");
            }
            case "legal_docs": return ok(db.obj("legal"));
            case "thinkific_sso":
                return ok(o("code", 200, "url", str(db.obj("app"), "trainingUrl") + "?course=" + r.s("course", "") + "&email=" + str(a, "email")));
            case "activation_tax": return ok(o("code", 200, "data", db.obj("address")));
            case "update_address": {
                JsonObject ad = db.obj("address");
                String line = r.need("address1"), city = r.need("city"), state = r.need("state"), zip = r.need("zipCode");
                if (!zip.matches("\\d{5}(-\\d{4})?")) return bad("Please enter a valid zip code");
                ad.addProperty("address", line);
                ad.addProperty("address2", r.s("address2", ""));
                ad.addProperty("city", city);
                ad.addProperty("state", state);
                ad.addProperty("zip", zip);
                ad.addProperty("lat", r.s("lat"));
                ad.addProperty("long", r.s("long"));
                a.addProperty("city", city);
                a.addProperty("state", state);
                return ok("Address updated");
            }
            case "update_profile": {
                String email = r.need("email"), mobile = r.need("mobile").replaceAll("\\D", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return bad("Please enter a valid email");
                if (mobile.length() != 10) return bad("Please enter a 10 digit phone number");
                a.addProperty("email", email);
                a.addProperty("tel", mobile);
                return ok("Contact information updated");
            }
            case "update_email": {
                String email = r.need("email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return bad("Please enter a valid email");
                a.addProperty("email", email);
                return ok("Email updated");
            }
            case "update_password": {
                String p = r.need("newpassword");
                if (p.length() < 8) return bad("The password needs at least 8 characters");
                a.addProperty("password", p);
                return ok("Password updated");
            }
            case "forgot_password": {
                if (!r.need("email").equalsIgnoreCase(str(a, "email"))) return bad("No account was found for this email");
                String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
                a.addProperty("resetCode", code);
                db.arr("mail").add(o("to", str(a, "email"), "subject", "Your password reset code", "body", "Your code is " + code));
                return ok("We sent a reset code to " + str(a, "email"));
            }
            case "reset_password": {
                String email = r.need("email"), code = r.need("code"), p = r.need("password");
                if (!email.equalsIgnoreCase(str(a, "email")) || !code.equals(str(a, "resetCode"))) return bad("The reset code is not valid");
                if (p.length() < 8) return bad("The password needs at least 8 characters");
                a.remove("resetCode");
                a.addProperty("password", p);
                return ok("Password updated");
            }
            case "push_notification": return notifications(r);
            case "badge_order_history": return ok(o("code", 200, "activeOrders", db.arr("badgeOrders"), "completedOrders", db.arr("badgeOrdersDone")));
            case "badge_request_details": {
                // The order screen reads sections: the badge ordered (by its number; the app's GET carries none, so the open order), its summary, payment, address and place-order button.
                JsonArray open = db.arr("badgeOrders");
                JsonObject b = db.obj("badge"), order = r.s("orderNum") != null ? find(open, "orderNum", r.s("orderNum")) : open.isEmpty() ? null : open.get(open.size() - 1).getAsJsonObject();
                return ok(o("code", 200, "pageTitle", b.get("title"),
                        "badgeOrder", order == null ? null : o("icon", "activeBadgeOrder", "title", order.get("title"), "subtitle", order.get("subtitle")),
                        "orderSummary", o("itemName", b.get("title"), "itemQty", 1, "price", b.get("price"), "items", b.get("items")),
                        "paymentMethod", o("title", b.get("paymentMethod")), "shippingAddress", o("address", b.get("shippingAddress")),
                        "placeOrder", o("acknowledgment", b.get("acknowledgment"), "hasPlaceOrderButton", db.arr("badgeOrders").isEmpty())));
            }
            case "badge_order": {
                JsonObject b = db.obj("badge");
                JsonObject order = o("icon", b.get("icon"), "title", b.get("title"), "subtitle", "Ordered " + LocalDate.now(),
                        "description", b.get("orderSummary"), "price", b.get("price"), "orderNum", Integer.parseInt(db.newId()));
                db.arr("badgeOrders").add(order);
                return ok(o("code", 200, "message", "Badge ordered", "orderNum", order.get("orderNum")));
            }
            case "provider_profile_data": {
                // The level activity: each completed shift, punctual when checked in by its start.
                JsonArray out = new JsonArray();
                for (JsonElement e : db.myShifts()) {
                    JsonObject s = e.getAsJsonObject();
                    if (done(s)) out.add(o("reqid", s.get("reqdid"), "status", "Complete", "clientName", s.get("client"), "cityState", str(s, "city") + ", " + str(s, "state"),
                            "schDate", s.get("caredate"), "schTime", str(s, "caretime").substring(0, 5), "schTimeTotal", s.get("hours"),
                            "punctuality", str(s, "checkin") != null && str(s, "checkin").compareTo(str(s, "caretime")) <= 0 ? "Yes" : "No",
                            "level", levels().getAsJsonObject("details").get("level")));
                }
                return ok(o("code", 200, "data", out));
            }
            case "config_cat_pilot_market": return ok(o("code", 200, "data", db.obj("pilotMarkets").get(r.s("feature", "onboard"))));
            case "activation_checklist": case "activation_current_step": case "info_and_survey":
                if (a.has("activated") && a.get("activated").getAsBoolean()) return Reply.of(204, null);
                // A nurse whose account takes the data-driven flow is sent to the welcome screens instead of the checklist.
                return a.has("useDataDrivenFlow") && a.get("useDataDrivenFlow").getAsBoolean() ? ok(o("code", 200, "useDataDrivenFlow", true)) : screen("checklist");
            case "filter": {
                // The filter screen; its form, posted back here, keeps each field picked as one of the nurse's filters, which the search menu counts.
                if (!r.method.equals("POST")) return screen(name);
                JsonArray filters = new JsonArray();
                for (String key : r.f.keySet()) if (r.s(key) != null) filters.add(o("filterKey", key, "value", r.s(key)));
                a.add("filters", filters);
                return ok("Filters saved");
            }
            case "mobile_welcome_screen": case "overlay_entry_point": case "mobile_screen_svc_overlay": case "on_boarding_entry_point":
            case "mobile_screen_svc_tos_overlay": case "shift_accept_entry_point": case "lmh_refresher": case "info":
            case "banner_card": case "i9_documents": case "document_spec": case "recommended_shift_preferences": case "get_counties":
                return screen(name);
            case "screen": {
                // A server-driven screen by name; a form posted to it is kept, and the reply names the screen that follows.
                String id = args.isEmpty() ? "" : args.get(0);
                if (r.method.equals("GET")) return screen(id);
                JsonElement s = db.obj("screens").get(id);
                if (s == null) return bad("Unknown screen " + id);
                db.obj("screenForms").add(id, r.f.deepCopy());
                return ok(o("code", 200, "message", "Saved", "navigationUrl", s.getAsJsonObject().get("next")));
            }
            case "filter_get": return r.s("filterKey") != null ? filterOptions(r.s("filterKey")) : ok(searchMenu(a));
            case "filter_reset":
                a.add("filters", new JsonArray());
                return ok(home(a));
            case "demographics": {
                JsonObject d = db.obj("demographic");
                if (!"set".equals(r.s("section"))) return ok(d);
                for (String k : new String[]{"heightInFoot", "weight"}) if (r.s(k) != null) d.addProperty(k, Integer.parseInt(r.s(k)));
                if (r.s("heightInInches") != null) d.addProperty("heightInInch", Integer.parseInt(r.s("heightInInches")));
                for (String k : new String[]{"ethnicity", "race", "eyeColor", "hairColor", "country", "state"}) if (r.s(k) != null) d.addProperty(k, r.s(k));
                return ok("Saved");
            }
            case "carousel": return ok(o("data", db.arr("carousel")));
            case "block_booking_staff": case "block_staff": {
                boolean bookme = args.size() > 1 && args.get(1).equals("bookme");
                JsonArray out = new JsonArray();
                for (JsonElement e : db.arr("blocks"))
                    if (!bookme || "BOOK_ME_BLOCK".equals(str(e.getAsJsonObject(), "blockType"))) out.add(e);
                return ok(o("data", out, "metadata", o("page", 1, "hasNextPage", false, "totalDisplay", out.size())));
            }
            case "block": {
                JsonObject b = find(db.arr("blocks"), "blockId", args.isEmpty() ? null : args.get(0));
                if (b == null) return Reply.of(404, msg(404, "Block not found"));
                if (args.size() == 1) return ok(o("data", b.get("request"), "metadata", o("adjustLimit", b.get("adjustLimit"),
                        "totalNumberOfShifts", b.getAsJsonObject("request").getAsJsonArray("shifts").size(), "schedule", b.get("schedule"))));
                // The app reads data as whether the booking went through.
                if (!"open".equals(str(b, "status"))) return ok(o("data", false, "message", "This block is no longer open"));
                b.addProperty("status", args.get(1));
                b.add("bookedShifts", r.json != null && r.json.isJsonArray() ? r.json : new JsonArray());
                return ok(o("code", 200, "message", "Block " + args.get(1), "data", true));
            }
            case "contracts": return ok(o("code", 200, "data", o("contracts", db.arr("contracts")), "error", null));
            case "contract_interest": {
                JsonObject c = args.isEmpty() ? null : find(db.arr("contracts"), "contractId", args.get(0));
                if (c == null) return ok(o("data", null, "error", o("message", "Contract not found")));
                c.addProperty("assignmentStatus", r.need("status"));
                return ok(o("data", c.get("contractId"), "error", null));
            }
            case "qscore": return qscore(args, r);
            case "emergency_contact": return emergency(args, r);
            case "specialty_types": return ok(o("data", db.arr("specialtyTypes")));
            case "specialties": {
                if (r.method.equals("GET")) return ok(o("data", db.arr("specialties")));
                JsonArray mine = db.arr("specialties");
                mine.asList().clear();
                for (JsonElement e : r.json == null || !r.json.isJsonArray() ? new JsonArray() : r.json.getAsJsonArray()) {
                    JsonObject t = find(db.arr("specialtyTypes"), "name", e.getAsString());
                    if (t == null) return bad("Unknown specialty " + e.getAsString());
                    mine.add(o("providerSpecialtyId", Integer.parseInt(db.newId()), "userId", a.get("uid"), "specialtyTypeId", t.get("specialtyTypeId"),
                            "specialtyTypeName", t.get("name"), "specialtyTypeLabel", t.get("label"), "specialtyTypeDescription", t.get("description")));
                }
                return ok("Specialties saved");
            }
            case "feature": {
                String flag = args.isEmpty() ? "" : args.get(0);
                JsonElement on = db.obj("featureFlags").get(flag);
                return ok(o("data", o(flag, on != null && on.getAsBoolean())));
            }
            default: return Reply.of(404, msg(404, "Unknown endpoint " + name));
        }
    }

    // ---- shifts ----

    private JsonObject mine(String reqdid) {
        JsonObject s = find(db.myShifts(), "reqdid", reqdid);
        return s != null ? s : find(db.myShifts(), "gpId", reqdid);
    }

    private static boolean done(JsonObject s) { return "Completed".equals(str(s, "status")); }

    private Reply accept(List<String> ids, JsonObject a) {
        if (ids.isEmpty()) return bad("No shift was chosen");
        List<JsonObject> picked = new ArrayList<>();
        for (String id : ids) {
            JsonObject s = find(db.openShifts(), "reqdid", id);
            if (s == null) return bad("This shift is no longer available");
            if (!docsFor(s, false).isEmpty()) return bad("Upload the missing documents to accept this shift");
            if (upcoming().size() + picked.size() >= db.obj("job").get("acceptLimit").getAsInt())
                return bad("You can hold at most " + db.obj("job").get("acceptLimit") + " upcoming shifts");
            for (JsonObject m : upcoming())
                if (Store.start(s).isBefore(Store.end(m)) && Store.start(m).isBefore(Store.end(s)))
                    return bad("This shift overlaps your shift at " + str(m, "client") + " on " + str(m, "caredate"));
            picked.add(s);
        }
        boolean first = db.myShifts().isEmpty();
        for (JsonObject s : picked) {
            db.openShifts().remove(s);
            s.addProperty("status", "Accepted");
            s.addProperty("provStatus", "Accepted");
            s.addProperty("confirmed", "No");
            db.myShifts().add(s);
        }
        return ok(o("code", 200, "message", picked.size() > 1 ? "Shifts accepted" : "Shift accepted", "isFirstAccept", first));
    }

    /** The shift's required documents that are in review, or else those not yet approved. */
    private JsonArray docsFor(JsonObject s, boolean inReview) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.has("requiredDocs") ? s.getAsJsonArray("requiredDocs") : new JsonArray()) {
            JsonObject doc = find(db.docs(), "docListID", e.getAsString());
            String st = doc == null ? "Missing" : str(doc, "docStatus");
            if (!(inReview ? "Review".equals(st) : !"Review".equals(st) && !"Approved".equals(st))) continue;
            // Each row as the documents list shows it: its name as the description, and its state.
            JsonObject row = (doc != null ? doc : find(db.arr("docTypes"), "docListID", e.getAsString())).deepCopy();
            row.addProperty("description", str(row, "docName"));
            row.addProperty("statusLabel", inReview ? "In Review" : doc == null ? "Not Started" : "Re-Upload");
            out.add(row);
        }
        return out;
    }

    /** A copy of the shift with its document lock: the missing and in-review documents, and lockvalue Yes while any is missing. */
    private JsonObject withLock(JsonObject s) {
        JsonObject d = s.deepCopy();
        JsonArray missing = docsFor(s, false), lock = new JsonArray();
        if (!missing.isEmpty()) lock.add(o("type", "Documents", "description", "Upload the missing documents to accept this shift", "navigationUrl", null));
        d.add("docsArray", missing);
        d.add("reviewDocsArray", docsFor(s, true));
        d.add("lock", lock);
        d.addProperty("lockvalue", missing.isEmpty() ? "No" : "Yes");
        return d;
    }

    private List<JsonObject> upcoming() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.myShifts()) if (!done(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Releasing within a day of the start is a late release: it costs quality score (its bucket's event) and may drop a level. */
    private Reply releaseCheck(JsonObject s) {
        if (s == null || done(s)) return bad("Only upcoming shifts on your schedule can be released");
        long hours = Duration.between(LocalDateTime.now(), Store.start(s)).toHours();
        boolean late = hours < 24;
        JsonObject p = db.obj("releasePolicy");
        return ok(o("code", 200, "provTitle", late ? "Late release" : "Release shift",
                "provMessage", late ? "This shift starts in " + Math.max(hours, 0) + " hours. Releasing it now lowers your quality score." : "You can release this shift without a penalty.",
                "levelDown", late ? "Yes" : "No", "releaseScore", releaseEvent(s).get("delta").getAsString(), "releaseType", late ? "late" : "standard",
                "penalty", late ? "Yes" : "No", "agreement", late ? p.get("agreement") : null, "policy", p.get("policy")));
    }

    /** The quality event a release of the shift records: its bucket by the hours left to the start, named as the score screen names it. */
    private JsonObject releaseEvent(JsonObject s) {
        double hours = Duration.between(LocalDateTime.now(), Store.start(s)).toMinutes() / 60.0;
        return find(db.arr("qualityEvents"), "event_name", hours < 8 ? "release_lt_8h" : hours < 24 ? "release_8_to_24h" : hours <= 48 ? "release_24_to_48h" : "release_gt_48h");
    }

    private Reply drop(Req r) {
        JsonObject s = mine(r.s("reqdid", r.s("gpId")));
        if (s == null || done(s)) return bad("Only upcoming shifts on your schedule can be released");
        JsonObject ev = releaseEvent(s);
        db.myShifts().remove(s);
        for (String k : new String[]{"status", "provStatus", "confirmed"}) s.remove(k);
        db.openShifts().add(s);
        int score = ev.get("delta").getAsInt();
        db.arr("releases").add(o("reqdid", s.get("reqdid"), "client", s.get("client"), "caredate", s.get("caredate"), "caretime", s.get("caretime"),
                "hours", s.get("hours"), "releaseType", r.s("releaseType", "standard"), "releaseScore", score, "cancelDateTime", LocalDateTime.now().toString()));
        if (score != 0) scoreEvent(s, ev);
        return ok(o("code", 200, "message", "Your shift was released", "showProviderMessage", score != 0));
    }

    private void scoreEvent(JsonObject s, JsonObject ev) {
        JsonObject q = db.obj("qualityScore");
        int delta = ev.get("delta").getAsInt(), score = Math.max(0, Math.min(100, q.get("score").getAsInt() + delta));
        String now = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        q.addProperty("score", score);
        q.addProperty("updatedAt", now);
        for (JsonElement e : db.arr("qualityBuckets")) {
            JsonObject b = e.getAsJsonObject();
            if (score >= b.get("min_score").getAsInt() && score <= b.get("max_score").getAsInt()) {
                q.add("name", b.get("name"));
                q.add("label", b.get("label"));
            }
        }
        db.arr("qualityHistory").add(o("shift_id", s.get("reqdid"), "event_type_id", ev.get("event_type_id"), "score_after_event", score,
                "event_datetime", now, "last_updated", now, "score_increased", delta > 0));
    }

    private JsonObject openShifts(Req r, JsonObject a) {
        String search = r.s("search", "").toLowerCase(Locale.US), carousel = r.s("carouselId");
        List<JsonObject> hits = new ArrayList<>();
        JsonArray saved = a.has("filters") ? a.getAsJsonArray("filters") : new JsonArray();
        for (JsonElement e : db.openShifts()) {
            JsonObject s = e.getAsJsonObject();
            String text = (str(s, "client") + " " + str(s, "city") + " " + str(s, "state") + " " + str(s, "shift")).toLowerCase(Locale.US);
            boolean inCarousel = carousel == null || (s.has("carousels") && s.getAsJsonArray("carousels").contains(new JsonPrimitive(carousel)));
            boolean picked = true;
            for (String key : SEARCH_KEYS) {
                // A filter saved from the filter screen narrows the list too, unless the request names that key itself.
                JsonObject kept = find(saved, "filterKey", key);
                String v = r.s(key, kept == null ? null : str(kept, "value"));
                if (v != null) picked &= List.of(v.split(",")).contains(str(s, key));
            }
            if (text.contains(search) && inCarousel && picked && Store.start(s).isAfter(LocalDateTime.now())) hits.add(s);
        }
        hits.sort(Comparator.comparing(Store::start));
        int page = Math.max(1, Integer.parseInt(r.s("index", "1")));
        JsonArray requests = new JsonArray(), flash = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(hits.size(), page * PAGE); i++) requests.add(withLock(hits.get(i)));
        for (JsonObject s : hits) if ("Yes".equals(str(s, "isFlash"))) flash.add(s);
        return o("code", 200, "message", hits.isEmpty() ? "No open shifts match right now" : "", "requests", requests, "flashBonus", flash,
                "initialUnfilteredShifts", db.openShifts().size(), "index", hits.size() > page * PAGE ? page + 1 : 0,
                "appliedFilters", a.has("filters") ? a.getAsJsonArray("filters").size() : 0, "toolTipMessage", "Your filters are applied to the list",
                "headerData", carousel == null ? null : find(db.arr("carousel"), "recommendationCarouselItemDsId", carousel));
    }

    /**
     * The search menu, each filter on the shift field of its key: the days that have open shifts (yyyy-MM-dd) and the calendar
     * for any dates, the shift types of the open shifts, and the facilities, whose options the selection screen asks for.
     */
    private JsonObject searchMenu(JsonObject a) {
        JsonArray days = new JsonArray(), shifts = new JsonArray(), places = new JsonArray();
        java.util.TreeSet<LocalDate> dates = new java.util.TreeSet<>();
        for (JsonElement e : db.openShifts()) {
            if (Store.start(e.getAsJsonObject()).isAfter(LocalDateTime.now())) dates.add(LocalDate.parse(str(e.getAsJsonObject(), "caredate")));
            JsonObject f = o("filterKey", "shift", "filterName", str(e.getAsJsonObject(), "shift") + " shifts", "icon", "calendar", "value", str(e.getAsJsonObject(), "shift"));
            f.add("text", f.get("filterName"));
            if (!shifts.contains(f)) shifts.add(f);
        }
        for (LocalDate d : dates)
            days.add(o("filterKey", "caredate", "filterName", d.format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)),
                    "text", d.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)), "icon", "calendar", "value", d.toString()));
        days.add(o("filterKey", "caredate", "filterName", "Your dates", "text", "Choose dates", "icon", "calendar", "action", "datesPicker"));
        places.add(o("filterKey", "cid", "filterName", "Your facilities", "text", "Choose facilities", "icon", "facility", "action", "selection"));
        JsonArray categories = new JsonArray();
        categories.add(o("groupName", "Date", "title", "Date", "subtitle", "When you work", "filters", days));
        categories.add(o("groupName", "Shift", "title", "Shift", "subtitle", "Day or night", "filters", shifts));
        categories.add(o("groupName", "Facility", "title", "Facility", "subtitle", "Where you work", "filters", places));
        return o("code", 200, "appliedFilter", a.has("filters") ? a.getAsJsonArray("filters").size() : 0, "searchCategories", categories);
    }

    /** The options of a selection filter of the search menu: the facilities, each by its cid. */
    private Reply filterOptions(String key) {
        if (!key.equals("cid")) return bad("Unknown filter " + key);
        JsonArray options = new JsonArray();
        for (JsonElement e : db.arr("facilities")) {
            JsonObject f = e.getAsJsonObject();
            options.add(o("optionKey", f.get("cid"), "text", f.get("name"), "description", str(f, "city") + ", " + str(f, "state"), "icon", "facility"));
        }
        return ok(o("code", 200, "title", "Facilities", "note", "Choose where you want to work", "options", options));
    }

    private JsonObject myShifts() {
        List<JsonObject> all = new ArrayList<>();
        db.myShifts().forEach(e -> all.add(e.getAsJsonObject()));
        all.sort(Comparator.comparing(Store::start));
        JsonArray accepted = new JsonArray(), completed = new JsonArray();
        double pending = 0, earned = 0;
        for (JsonObject s : all) {
            double pay = pay(s);
            if (done(s)) { completed.add(s); earned += pay; } else { accepted.add(s); pending += pay; }
        }
        return o("accepted", accepted, "completed", completed, "pendingEntries", String.format(Locale.US, "$%.2f", pending),
                "earnedEntries", String.format(Locale.US, "$%.2f", earned));
    }

    private static double pay(JsonObject s) {
        return Double.parseDouble(str(s, "rate")) * Double.parseDouble(str(s, "hours"));
    }

    private JsonObject pay(Req r) {
        LocalDate date = LocalDate.parse(r.s("date", LocalDate.now().toString()).substring(0, 10));
        LocalDate from = date.with(java.time.temporal.TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), to = from.plusDays(7);
        JsonArray det = new JsonArray(), cancels = new JsonArray();
        double total = 0, paid = 0;
        for (JsonElement e : db.myShifts()) {
            JsonObject s = e.getAsJsonObject();
            LocalDate d = LocalDate.parse(str(s, "caredate"));
            if (!done(s) || d.isBefore(from) || !d.isBefore(to)) continue;
            double amount = pay(s);
            boolean isPaid = "Paid".equals(str(s, "payStatus"));
            JsonObject row = s.deepCopy();
            row.addProperty("pay", String.format(Locale.US, "%.2f", amount));
            row.addProperty("careHours", str(s, "hours"));
            row.addProperty("paid", isPaid ? "Yes" : "No");
            row.addProperty("payStatus", isPaid ? "paid" : "wPaid");
            punches(row, s);
            det.add(row);
            total += amount;
            if (isPaid) paid += amount;
        }
        for (JsonElement e : db.arr("releases")) {
            LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "caredate"));
            if (!d.isBefore(from) && d.isBefore(to)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("canceled", "Released");
                cancels.add(row);
            }
        }
        JsonObject individual = o("code", 200, "data", o("det", det, "pay", String.format(Locale.US, "%.2f", total), "paid", String.format(Locale.US, "%.2f", paid),
                "payStatus", paid == total ? "Paid" : "Pending", "weekStart", from.toString()), "cancellations", cancels, "rewardsBonus", db.arr("rewardsBonus"));
        return o("individualData", individual, "adpSSOUrl", db.obj("app").get("adpSSOUrl"));
    }

    // ---- profile sections ----

    private Reply profile(String section, Req r, JsonObject a) {
        switch (section) {
            case "": return ok(o("code", 200, "PROFILE", one(profileRow(a))));
            case "openShifts": return ok(openShifts(r, a));
            case "myShifts": return ok(o("code", 200, "data", myShifts()));
            case "reqDetails": {
                String id = r.need("reqdid");
                JsonObject s = mine(id);
                boolean own = s != null;
                if (s == null) s = find(db.openShifts(), "reqdid", id);
                if (s == null) return bad("This shift is no longer available");
                JsonObject d = withLock(s);
                d.addProperty("accepted", own && !done(s));
                d.addProperty("completed", own && done(s));
                // An open shift followed at once by another at the same facility can be taken with it as a double.
                for (JsonElement e : db.openShifts())
                    if (!own && java.util.Objects.equals(str(s, "cid"), str(e.getAsJsonObject(), "cid")) && Store.start(e.getAsJsonObject()).equals(Store.end(s))) {
                        JsonArray pair = new JsonArray();
                        pair.add(s);
                        pair.add(e);
                        d.add("doubleShifts", pair);
                    }
                return ok(o("code", 200, "data", d));
            }
            case "getBonus": {
                JsonObject s = find(db.openShifts(), "reqdid", r.need("reqdid"));
                if (s == null) s = mine(r.s("reqdid"));
                if (s == null || !s.has("bonus")) return bad("No bonus for this shift");
                return ok(o("code", 200, "data", s.get("bonus")));
            }
            case "logBonus":
                db.arr("bonusLog").add(o("reqdid", r.need("reqdid"), "bonusType", r.s("bonusType")));
                return ok("Logged");
            case "bonusDismiss": {
                JsonObject b = find(db.arr("rewardsBonus"), "bonusId", r.need("bonusId"));
                if (b == null) return bad("Bonus not found");
                b.addProperty("dismissed", true);
                return ok("Dismissed");
            }
            case "profile": {
                JsonObject lv = levels();
                // The application's steps as its status screen reads them: each one remaining until done.
                JsonArray missing = missingDocs();
                JsonObject remaining = new JsonObject(), completed = new JsonObject();
                // Its tasks are the documents, each opened as a document (isDoc).
                JsonArray docTasks = new JsonArray();
                for (JsonElement e : missing) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("isDoc", "Yes");
                    docTasks.add(t);
                }
                (missing.isEmpty() ? completed : remaining).add("Documents", o("title", "Documents", "subtitle", missing.size() + " to upload", "tasks", docTasks, "status", missing.isEmpty() ? "Completed" : "Pending"));
                // The profile step's tasks, routed by name: its work history and its home address.
                JsonArray profileTasks = new JsonArray();
                profileTasks.add(o("name", "wx", "docName", "Work history", "docStatus", db.experience().isEmpty() ? "Missing" : "Completed"));
                profileTasks.add(o("name", "address", "docName", "Home address", "docStatus", db.obj("address").has("address") ? "Completed" : "Missing"));
                (db.experience().isEmpty() ? remaining : completed).add("Profile", o("title", "Work history", "tasks", profileTasks, "status", db.experience().isEmpty() ? "Pending" : "Completed"));
                // Until a bank account is on file, the payments step is tagged with its step key (BANK), which opens the bank screen.
                boolean banked = db.obj("bank").has("account");
                (banked ? completed : remaining).add("Payments", o("tag", banked ? null : "BANK", "title", "Direct deposit", "tasks", new JsonArray(), "status", banked ? "Completed" : "Pending"));
                // Until the sign-up signature is sent, the account step is tagged with its step key (SIGN), which opens the signature screen.
                boolean signed = db.signed().has("sign_up_signature");
                (signed ? completed : remaining).add("Account", o("tag", signed ? null : "SIGN", "title", "Signature", "tasks", new JsonArray(), "status", signed ? "Completed" : "Pending"));
                return ok(o("code", 200, "Profile", one(profileRow(a)), "Trainings", db.obj("trainings"), "Levels", o("level", lv.getAsJsonObject("details").get("level")),
                        "lastMinuteHero", db.obj("lastMinuteHero"), "References", db.references(), "Experience", db.arr("experience"),
                        "Application", o("totalMissing", missing.size(), "status", a.get("status"), "tasks", new JsonArray(), "stepName", null,
                                "steps", o("remaining", remaining, "completed", completed))));
            }
            case "levels": return ok(levels());
            case "dismissLevel":
                db.obj("levels").addProperty("dismissedCycle", r.need("cycle"));
                return ok("Dismissed");
            case "toledoExplain": return ok(o("code", 200, "data", db.arr("toledoExplain")));
            case "promotions": return ok(o("code", 200, "promotions", db.arr("promotions")));
            case "myReferralLink":
                return ok(o("code", "200", "link", str(db.obj("app"), "referralUrl") + "?ref=" + str(a, "uid"), "message", "Invite a friend and earn a bonus"));
            case "myInvitees": return ok(o("code", "200", "message", "", "data", db.arr("invitees")));
            case "guaranteedPay": return ok(o("code", 200, "prate", db.obj("gp").get("prate"), "gpShifts", db.arr("gpShifts")));
            case "GPterms": return ok(o("code", 200, "data", db.obj("gp").get("terms")));
            case "confirmGpSwap": {
                JsonObject gp = find(db.arr("gpShifts"), "reqdid", r.need("reqdid"));
                if (gp == null) return bad("Guaranteed pay shift not found");
                gp.addProperty("swapConfirmed", true);
                return ok("Swap confirmed");
            }
            case "cancellationsSwap": return swap(r);
            case "releasedShiftsSeen":
                for (String id : r.list("reqdids")) db.arr("releasesSeen").add(id);
                return ok("Saved");
            case "wrkhist": {
                // The app sends from/to as yyyy-MM-dd and the street as address; an expId updates that entry.
                if (!r.need("uid").equals(str(a, "uid"))) return bad("No provider with this uid");
                JsonObject found = find(db.experience(), "expId", r.s("expId"));
                if (r.s("expId") != null && found == null) return bad("Work history entry not found");
                String[] from = r.need("from").split("-"), to = r.need("to").split("-");
                JsonObject x = found != null ? found : o("expId", db.newId());
                o("facility", r.need("facName"), "title", r.need("title"), "city", r.s("city"), "state", r.s("state"), "fromMonth", from[1], "fromYear", from[0],
                        "toMonth", to[1], "toYear", to[0], "type", r.s("type"), "street", r.s("address"), "phone", r.s("phone")).entrySet().forEach(e -> x.add(e.getKey(), e.getValue()));
                if (found == null) db.experience().add(x);
                return ok("Work history saved");
            }
            case "setEducation": a.add("education", r.f.deepCopy()); a.get("education").getAsJsonObject().remove("section"); return ok("Saved");
            case "setGender": a.addProperty("gender", r.need("gender")); return ok("Saved");
            case "setBio": a.addProperty("bio", r.need("bio")); return ok("Saved");
            case "setTransit": a.addProperty("transit", r.need("transit")); return ok("Saved");
            default: return bad("Unknown section " + section);
        }
    }

    private static JsonArray one(JsonObject x) {
        JsonArray arr = new JsonArray();
        arr.add(x);
        return arr;
    }

    private JsonObject profileRow(JsonObject a) {
        JsonObject p = a.deepCopy();
        p.remove("password");
        p.addProperty("rating", str(levels().getAsJsonObject("details"), "rateScore"));
        return p;
    }

    private JsonObject levels() {
        JsonObject lv = db.obj("levels").deepCopy();
        JsonObject d = lv.getAsJsonObject("details");
        int done = 0;
        for (JsonElement e : db.myShifts()) if (done(e.getAsJsonObject())) done++;
        int goal = d.get("shiftsGoal").getAsInt();
        d.addProperty("shiftsCmplt", String.valueOf(done));
        d.addProperty("shiftPercent", Math.min(100.0, 100.0 * done / goal));
        lv.addProperty("shiftsToLevelUp", String.valueOf(Math.max(0, goal - done)));
        lv.addProperty("code", 200);
        return lv;
    }

    private Reply swap(Req r) {
        String canceled = r.need("canceledReqdid");
        JsonObject c = find(db.arr("releases"), "reqdid", canceled);
        if (c == null) c = mine(canceled);
        if (c == null) return bad("Canceled shift not found");
        if (r.f.has("swapResponse")) {
            db.arr("swapResponses").add(r.f.get("swapResponse"));
            return ok("Thanks for letting us know");
        }
        JsonArray same = new JsonArray();
        // Each new shift's distance as the suggestion reads it.
        for (JsonElement e : db.openShifts())
            if (str(c, "caredate").equals(str(e.getAsJsonObject(), "caredate"))) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.add("distance", n.get("distance_in_miles"));
                same.add(n);
            }
        JsonObject cancel = c.deepCopy();
        if (!cancel.has("distance")) cancel.addProperty("distance", "0");
        return ok(o("code", 200, "title", "Your shift was canceled", "description", "These shifts on the same day are open", "newShifts", same, "cancelShift", cancel));
    }

    // ---- home, inbox, documents ----

    private JsonArray missingDocs() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.docs()) {
            String st = str(e.getAsJsonObject(), "docStatus");
            if (("Missing".equals(st) || "Expired".equals(st) || "Rejected".equals(st)) && !e.getAsJsonObject().has("inboxSeen")) out.add(e);
        }
        return out;
    }

    private JsonObject home(JsonObject a) {
        JsonArray paid = new JsonArray(), refs = new JsonArray(), docs = missingDocs();
        int done = 0;
        for (JsonElement e : db.myShifts()) {
            JsonObject s = e.getAsJsonObject();
            if (done(s)) done++;
            if (done(s) && "Paid".equals(str(s, "payStatus")) && !s.has("inboxSeen"))
                paid.add(o("id", s.get("reqdid"), "client", s.get("client"), "caredate", s.get("caredate"), "checkin", s.get("checkin"), "checkout", s.get("checkout")));
        }
        for (JsonElement e : db.references())
            if ("Rejected".equals(str(e.getAsJsonObject(), "status"))) refs.add(e);
        JsonArray bookme = new JsonArray();
        for (JsonElement e : db.openShifts()) if ("1".equals(str(e.getAsJsonObject(), "bookme"))) bookme.add(e);
        // A hold (holdSuspension, accountHold) goes out only while the job holds one, as the object the app
        // reads (statusTitle, statusReason, statusSubTitle, statusDesc); any value there counts as a hold.
        JsonObject job = db.obj("job").deepCopy();
        job.addProperty("code", 200);
        job.addProperty("rewardsCompleted", done);
        JsonArray docRows = new JsonArray();
        // The inbox shows each document needing work by its name and why.
        for (JsonElement e : docs) {
            JsonObject d = e.getAsJsonObject();
            docRows.add(o("documentID", d.get("docID"), "docListID", d.get("docListID"), "docSchema", d.get("docSchema"), "description", d.get("docName"),
                    "reason", "Expired".equals(str(d, "docStatus")) ? "Expired on " + str(d, "expdate") : str(d, "docStatus"), "status", d.get("docStatus"), "icon", "camera"));
        }
        job.add("data", o("totalInboxShifts", paid.size() + refs.size() + docs.size() + bookme.size(), "docs", docRows, "paid", paid, "bookme", bookme, "references", refs,
                "stateRes", db.stateRes(), "background", db.background(), "sweepstakesInbox", new JsonArray(),
                "shiftsRequireAttention", o("data", timecardsToConfirm())));
        // What the nurse still has to see to, each sent only while her state calls for it.
        JsonArray conf = new JsonArray(), sign = new JsonArray();
        for (JsonElement e : db.myShifts()) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime start = Store.start(s);
            if ("Accepted".equals(str(s, "status")) && !"Yes".equals(str(s, "confirmed")) && start.isAfter(LocalDateTime.now()) && start.isBefore(LocalDateTime.now().plusDays(1))) conf.add(s);
        }
        for (JsonElement e : db.arr("signDocs")) if (!db.signed().has("doc:" + str(e.getAsJsonObject(), "document"))) sign.add(e);
        JsonObject lv = db.obj("levels");
        if (!conf.isEmpty()) job.add("confShifts", conf);
        if (!a.has("transit")) job.addProperty("transit", "Yes");
        if (!a.has("gender")) job.addProperty("genderFlag", "Yes");
        // A level cycle the nurse has not dismissed yet.
        if (lv.has("cycle") && !lv.get("cycle").equals(lv.get("dismissedCycle")))
            job.add("levelsFlag", o("status", lv.get("status"), "level", lv.getAsJsonObject("details").get("level"), "cycle", lv.get("cycle"), "abilities", lv.get("abilities")));
        for (JsonElement e : db.arr("rewardsBonus")) if (!e.getAsJsonObject().has("dismissed") && !job.has("rewardsBonus")) job.add("rewardsBonus", e);
        if (a.has("offer") && !db.signed().has("sign_up_signature")) job.add("offer", a.get("offer"));
        if (!sign.isEmpty()) job.add("signDocs", sign);
        return job;
    }

    /** Completed, unpaid shifts whose timecard (check-in/out times) the nurse has not confirmed yet. */
    private JsonArray timecardsToConfirm() {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.myShifts()) {
            JsonObject s = e.getAsJsonObject(), row = s.deepCopy();
            if (!done(s) || s.has("timesheet") || "Paid".equals(str(s, "payStatus"))) continue;
            punches(row, s);
            out.add(row);
        }
        return out;
    }

    /** A shift's check-in/out as the timecard screens show them (start, end as hh:mm a; null when missing). */
    private static void punches(JsonObject row, JsonObject s) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        row.addProperty("start", s.has("checkin") ? java.time.LocalTime.parse(str(s, "checkin")).format(f) : null);
        row.addProperty("end", s.has("checkout") ? java.time.LocalTime.parse(str(s, "checkout")).format(f) : null);
    }

    private JsonObject myDocs() {
        JsonObject top = o("code", 200, "groupTitle", "My Documents", "groupSubTitle", null, "groupDescription", null);
        JsonArray groups = new JsonArray();
        for (JsonElement e : db.docs()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject g = find(groups, "subGroupTitle", str(d, "group"));
            if (g == null) groups.add(g = o("subGroupTitle", d.get("group"), "subGroupSubTitle", null, "icon", null, "documents", new JsonArray()));
            g.getAsJsonArray("documents").add(d);
        }
        top.add("subGroups", groups);
        return top;
    }

    private static JsonArray attrs(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        return e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
    }

    /** A copy of the document with its type as the upload screens read it: {docTypeID, description}, and its type's attributes (typeOfAttribute, photo) holding the document's values. */
    private JsonObject typed(JsonObject d) {
        JsonObject c = d.deepCopy(), t = find(db.arr("docTypes"), "docListID", str(d, "docListID"));
        c.add("docType", o("docTypeID", t.get("documentTypeId"), "description", d.get("docType")));
        JsonArray attrs = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("attributes")) {
            JsonObject at = e.getAsJsonObject().deepCopy(), have = d.has("attributes") ? find(d.getAsJsonArray("attributes"), "attrID", str(at, "attrID")) : null;
            if (have != null) have.entrySet().forEach(v -> at.add(v.getKey(), v.getValue()));
            attrs.add(at);
        }
        c.add("attributes", attrs);
        return c;
    }

    /** An upload replaces the document of that list id (or adds it from its type) and sends it to review. */
    private Reply saveDocument(String docListId, String schema, JsonArray values, byte[] file) {
        JsonObject d = find(db.docs(), "docListID", docListId);
        if (d == null) {
            JsonObject t = find(db.arr("docTypes"), "docListID", docListId);
            if (t == null) return bad("Unknown document type");
            d = t.deepCopy();
            db.docs().add(d);
        }
        d.addProperty("docID", str(d, "docID") == null || str(d, "docID").isEmpty() ? db.newId() : str(d, "docID"));
        d.addProperty("docSchema", schema);
        d.addProperty("docStatus", "Review");
        d.remove("inboxSeen");
        if (file != null) d.addProperty("image", db.saveUpload(file));
        JsonArray have = d.has("attributes") ? d.getAsJsonArray("attributes") : new JsonArray();
        d.add("attributes", have);
        for (JsonElement v : values) {
            JsonObject in = v.getAsJsonObject();
            JsonObject at = find(have, "attrID", str(in, "attributetypeid"));
            if (at == null) have.add(at = o("attrID", in.get("attributetypeid")));
            at.add("value", in.get("value"));
            if ("4".equals(str(in, "attributetypeid"))) d.add("expdate", in.get("value"));
        }
        return ok(o("code", 200, "message", "Your document was uploaded and is in review", "data", o("docID", d.get("docID"))));
    }

    private Reply reference(Req r) {
        JsonArray refs = db.references();
        int cap = db.obj("app").get("maxReferences").getAsInt();
        switch (r.s("section", "get")) {
            case "get": return ok(o("code", 200, "status", "ok", "data", refs, "canAdd", refs.size() < cap));
            case "remove": {
                JsonObject x = find(refs, "refId", r.need("refId"));
                if (x == null) return bad("Reference not found");
                refs.remove(x);
                return ok("Reference removed");
            }
            case "set": {
                String name = r.need("name"), phone = r.need("phone").replaceAll("\\D", ""), facility = r.need("facility"), role = r.need("role");
                if (phone.length() != 10) return bad("Please enter a 10 digit phone number");
                JsonObject x = r.s("refId") == null ? null : find(refs, "refId", r.s("refId"));
                if (r.s("refId") != null && x == null) return bad("Reference not found");
                if (x == null) {
                    if (refs.size() >= cap) return bad("You already have " + cap + " references");
                    refs.add(x = o("refId", db.newId()));
                }
                x.addProperty("name", name);
                x.addProperty("phone", phone);
                x.addProperty("facility", facility);
                x.addProperty("role", role);
                x.addProperty("status", "Entered");
                x.remove("reason");
                return ok("Reference saved");
            }
            default: return bad("Unknown section " + r.s("section"));
        }
    }

    private Reply notifications(Req r) {
        // A device not logged in has no settings of its own.
        JsonArray all = db.authorized(r.token) ? db.settings() : new JsonArray();
        switch (r.s("section", "get")) {
            case "get": {
                String tool = r.s("tool", "push");
                JsonArray out = new JsonArray();
                for (JsonElement e : all) if (tool.equals(str(e.getAsJsonObject(), "tool"))) out.add(e);
                return ok(o("code", 200, "data", out));
            }
            case "set": {
                for (JsonElement e : all) {
                    JsonObject s = e.getAsJsonObject();
                    if (r.need("attribute").equals(str(s, "attribute")) && r.s("tool", "push").equals(str(s, "tool"))) {
                        String st = r.need("status");
                        if (!st.equals("0") && !st.equals("1")) return bad("Status is 0 or 1");
                        s.addProperty("status", st);
                        return ok("data saved");
                    }
                }
                return bad("Unknown setting " + r.s("attribute"));
            }
            case "setIntelyMatch": case "deleteIntelyMatch": {
                String cid = r.need("cid"), day = r.need("day"), time = r.need("caretime"), hours = r.need("hours");
                JsonObject hit = null;
                for (JsonElement e : all) {
                    JsonObject s = e.getAsJsonObject();
                    if ("intelyMatch".equals(str(s, "attribute")) && cid.equals(str(s, "cid")) && day.equals(str(s, "day")) && time.equals(str(s, "caretime")) && hours.equals(str(s, "hours"))) hit = s;
                }
                if (r.s("section").equals("deleteIntelyMatch")) {
                    if (hit == null) return bad("Shift notification not found");
                    all.remove(hit);
                    return ok("Deleted");
                }
                if (hit == null) {
                    JsonObject fac = find(db.arr("facilities"), "cid", cid);
                    all.add(o("tool", "push", "title", fac == null ? "Shift alert" : str(fac, "name"), "subtitle", day + " " + time + ", " + hours + " hours",
                            "status", "1", "attribute", "intelyMatch", "cid", cid, "day", day, "caretime", time, "hours", hours));
                }
                return ok("You will be notified of shifts like this one");
            }
            default: return bad("Unknown section " + r.s("section"));
        }
    }

    private Reply screen(String name) {
        JsonElement s = db.obj("screens").get(name);
        return s == null ? ok(msg(200, "No Screens Needed")) : ok(s);
    }

    private Reply qscore(List<String> args, Req r) {
        String path = String.join("/", args);
        JsonObject q = db.obj("qualityScore");
        if (path.endsWith("/mobile")) return ok(o("code", 200, "metadata", o("isQualityScoreEnabled", true), "data", q));
        if (path.endsWith("/shifts")) {
            int page = Integer.parseInt(r.s("page", "1")), per = Integer.parseInt(r.s("per_page", "10"));
            List<JsonElement> h = new ArrayList<>(db.arr("qualityHistory").asList());
            java.util.Collections.reverse(h);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(h.size(), page * per); i++) out.add(h.get(i));
            return ok(out);
        }
        if (path.endsWith("event_types")) return ok(db.arr("qualityEvents"));
        if (path.endsWith("quality_score_buckets")) return ok(db.arr("qualityBuckets"));
        if (path.startsWith("v1/quality/users/")) {
            JsonObject ev = find(db.arr("qualityEvents"), "event_name", r.need("next"));
            if (ev == null) return bad("Unknown event " + r.s("next"));
            return ok(o("quality_score", Math.max(0, Math.min(100, q.get("score").getAsInt() + ev.get("delta").getAsInt()))));
        }
        return Reply.of(404, msg(404, "Unknown quality score call"));
    }

    private Reply emergency(List<String> args, Req r) {
        JsonArray list = db.emergencyContacts();
        switch (r.method) {
            case "GET": return ok(o("data", list));
            case "DELETE": {
                JsonObject c = args.size() == 2 ? find(list, "contactId", args.get(1)) : null;
                if (c == null) return Reply.of(404, msg(404, "Contact not found"));
                list.remove(c);
                return ok("Contact deleted");
            }
            default: {
                String name = r.need("name"), phone = r.need("phoneNumber").replaceAll("\\D", "");
                if (phone.length() != 10) return Reply.of(400, msg(400, "Please enter a 10 digit phone number"));
                JsonObject c;
                if (r.method.equals("PUT")) {
                    c = find(list, "contactId", r.need("contactId"));
                    if (c == null) return Reply.of(404, msg(404, "Contact not found"));
                } else list.add(c = o("contactId", Long.parseLong(db.newId()), "userId", db.account().get("uid")));
                c.addProperty("name", name);
                c.addProperty("relationship", r.s("relationship"));
                c.addProperty("phoneNumber", phone);
                c.addProperty("email", r.s("email"));
                return ok(o("code", 200, "message", "Contact saved", "data", c));
            }
        }
    }
}
