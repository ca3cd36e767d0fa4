/*
 * Stands in for the brand API gateway (the Volley and Retrofit calls), the OAuth token server, the
 * card token and card provisioning servers, the media host and the rebate portal, which can't be
 * reached here. It runs on 127.0.0.1, keeps in memory what it is sent (accounts, profiles, PIN
 * hashes, and per account whatever the other endpoints post: reminders, logs, assessments,
 * savings cards, orders, preferences, audits, device tokens) and answers from it,
 * in the envelope the app parses: {IsStatusSuccessful, ContentResult, ErrorResponseMessageList}.
 * Its metadata call answers the app's configuration (AppPreference) from the copy the app bundles,
 * with each plan month's coming open enrollment window (the three months before it) as of today.
 * A profile it creates gets the product id the configuration names for the brand whose app sent it
 * (Origin-Name), which its profile and login answers carry (ProductId, CurrentProductID).
 * The dose logs an account's apps send are answered by GetMedicationConsumption, each in the list of the
 * brand whose app sent it, with the id it was given.
 * It hands out Auth-Token headers on login and profile creation, refreshes them, refuses an
 * unknown or expired token (12011), an unknown e-mail (56001), a wrong PIN (54002) and a second
 * profile for one e-mail (54023). Web accounts (a password, no app profile; posted to /portal/,
 * as the portal's sign-up keeps them) are answered 51143 by EmailCheck and log in through
 * LookupProfile with their password. pointAppAtServer() sets the patientapp.url.* properties the
 * app reads its base URLs from.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public final class StandInServer {

    private static final String GATEWAY = "/BrandAPIGateway/";

    private final HttpServer server;
    private final Map<String, JsonObject> profiles = new HashMap<>();   // e-mail -> profile
    private final Map<String, JsonArray> registrationReminders = new HashMap<>();   // e-mail -> the reminders setup's registration sent
    private final Map<String, String> pinHashes = new HashMap<>();      // e-mail -> SHA-256 of the PIN
    private final Map<String, String> tokens = new HashMap<>();         // token -> e-mail
    private final Map<String, JsonObject> portalAccounts = new HashMap<>(); // e-mail -> profile of a web sign-up (password, no app profile)
    private final Set<String> expiredTokens = new HashSet<>();
    private final Map<String, JsonArray> records = new HashMap<>();     // owner + " " + resource -> what was posted
    private final Map<String, JsonObject> doses = new HashMap<>();     // e-mail -> the dose logs kept, as GetMedicationConsumption answers them
    private int medLogs;                                                // dose logs given an id so far
    private int symptomLogs;                                            // symptom entries given an id so far

    /** The port the first server got: later ones take it again, so base URLs read once (AppBuildConfig) stay right. */
    private static int port;
    private final Map<String, JsonObject> cardRequests = new HashMap<>();   // card access token -> the card asked for
    private final Map<String, byte[]> media = new HashMap<>();              // media path -> the file put there
    private final Map<String, JsonObject> cards = new HashMap<>();          // e-mail -> the savings card issued to it
    // The savings card program refuses government plans (the insurance types the app's list, InsuranceTypeV72, marks "Government Provided"): type -> not-eligible code
    private static final Map<String, String> NOT_ELIGIBLE = Map.of("502", "63010", "503", "63024");
    // Each brand's app names itself in the Origin-Name header: origin -> the configuration's product id of that brand
    private static final Map<String, String> PRODUCTS = Map.of("HUMAPIMobile", "ProductIdHumira", "RisaApiMobile", "ProductIdRisa", "RINVOQAPIMobile", "ProductIdUpa");
    // and the list its dose logs are answered in: origin -> MedicationConsumptionSummary's key
    private static final Map<String, String> DOSE_LISTS = Map.of("HUMAPIMobile", "HumiraMedicationConsumption", "RisaApiMobile", "RisaMedicationConsumption", "RINVOQAPIMobile", "RinvoqMedicationConsumption");

    private StandInServer() throws IOException {
        HttpServer bound;
        try {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        server = bound;
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void pointAppAtServer() {
        String[][] urls = {{"brandapi", "BrandAPIGateway/"}, {"gateway", "BrandAPIGateway/"}, {"federation", "as/"},
                {"patientrm", "patientrm/"}, {"provisioning", "provisioning/"}, {"rebate", "rebate/"},
                {"postaldata", "postaldata"}, {"contentapi", "content/"}};
        for (String[] url : urls) {
            System.setProperty("patientapp.url." + url[0], baseUrl() + url[1]);
        }
    }

    /** Makes the server treat a token it handed out as expired, as the real gateway does after a while. */
    public synchronized void expireToken(String token) {
        expiredTokens.add(token);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            media(exchange, path);
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() || text.equals("\"\"") ? JsonNull.INSTANCE : parse(text);
        JsonElement reply;
        if (path.startsWith(GATEWAY)) {
            reply = gateway(exchange, path.substring(GATEWAY.length()), body);
        } else if (path.startsWith("/as/")) {
            String token = newToken("client");
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "Bearer");
            answer.addProperty("expires_in", 3600);
            reply = answer;
        } else if (path.startsWith("/patientrm/") || path.startsWith("/provisioning/")) {
            reply = card(exchange, path, body);
        } else if (path.startsWith("/postaldata")) {
            reply = postalData(exchange.getRequestMethod(), body, query);
        } else if (path.startsWith("/portal/")) {
            reply = portalSignUp(body);
        } else if (path.startsWith("/cardprogram/")) {
            reply = cardLoad(body);
        } else if (path.startsWith("/rebate/")) {
            reply = rebate(path.substring("/rebate/".length()), body, query);
        } else {
            reply = store("anonymous", path, exchange.getRequestMethod(), body);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement gateway(HttpExchange exchange, String api, JsonElement body) throws IOException {
        if (api.endsWith("account/ResetPassword")) return resetPassword(exchange.getRequestMethod(), body);
        switch (api) {
            case "api/V2/MetaData": return success(configuration());
            case "api/V3/Account/EmailCheck": return emailCheck(body);
            case "api/V3/Registration/LookupProfile": return lookupProfile(body);
            case "api/V2/Registration/CreateProfile": {
                JsonObject registration = body.getAsJsonObject().getAsJsonObject("Registration");
                JsonObject user = registration.getAsJsonObject("SystemUser");
                String email = user.get("LoginName").getAsString().toLowerCase();
                if (profiles.containsKey(email)) {
                    return failure("54023", "A profile exists for this e-mail address.");
                }
                pinHashes.put(email, hash(user.get("PIN").getAsString()));
                user.remove("PIN");
                // Kept in the shape the app reads it back in (ConsumerProfileResult: Consumer, ConsumerAddress, ...).
                profiles.put(email, registration);
                JsonObject account = new JsonObject();
                account.addProperty("EmailAddress", email);
                registration.add("UserAccount", account);
                // Dated as the gateway dates what it stores, and given the consumer and patient ids it assigns.
                registration.getAsJsonObject("Consumer").addProperty("CreatedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
                for (String id : new String[] {"ConsumerId", "PatientIndividualID"}) {
                    if (!registration.getAsJsonObject("Consumer").has(id)) {
                        registration.getAsJsonObject("Consumer").addProperty(id, id + "-" + profiles.size());
                    }
                }
                registration.getAsJsonObject("ConsumerAddress").addProperty("UpdatedDate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
                // Given the product id the configuration names for the brand whose app sent it (its Origin-Name).
                String product = PRODUCTS.get(exchange.getRequestHeaders().getFirst("Origin-Name"));
                if (product != null) {
                    registration.add("ProductId", configuration().getAsJsonObject().getAsJsonObject("ResponsePayload").get(product));
                }
                exchange.getResponseHeaders().add("Auth-Token", newToken(email));
                return success(new JsonPrimitive(email));
            }
            case "api/Account/Login": {
                JsonObject credentials = body.getAsJsonObject();
                String email = credentials.get("EmailAddress").getAsString().toLowerCase();
                if (!profiles.containsKey(email)) {
                    return failure("56001", "No account has this e-mail address.");
                }
                if (!pinHashes.get(email).equals(hash(credentials.get("Password").getAsString()))) {
                    return failure("54002", "The PIN is not correct.");
                }
                exchange.getResponseHeaders().add("Auth-Token", newToken(email));
                JsonObject result = new JsonObject();
                result.addProperty("Result", "Success");
                result.add("CurrentProductID", profiles.get(email).get("ProductId"));
                return success(result);
            }
            case "api/Authorization/RefreshToken": {
                String email = tokens.get(body.getAsJsonObject().get("oldToken").getAsString());
                if (email == null) {
                    return failure("12011", "The token is not valid.");
                }
                String token = newToken(email);
                exchange.getResponseHeaders().add("Auth-Token", token);
                return success(new JsonPrimitive(token));
            }
            default:
        }
        String token = exchange.getRequestHeaders().getFirst("auth-Token");
        String email = token == null ? null : tokens.get(token);
        if (email == null || expiredTokens.contains(token)) {
            // The calls sent without a token (look-ups, version check, metadata) are kept apart.
            if (token == null) {
                return success(store("anonymous", api, exchange.getRequestMethod(), body));
            }
            return failure("12011", "The token has expired.");
        }
        if (api.startsWith("api/OrderSupplies/")) return success(orders(email, api, exchange.getRequestHeaders().getFirst("x-api-version"), body));
        if (api.endsWith("CopayCard/GetCopayWallet")) return success(copayWalletPass(email));
        if (api.endsWith("CopayCard/CreateCopay")) {
            // The insurance type the patient names is kept with the profile, which answers it as InsuranceTypeId.
            profiles.get(email).add("InsuranceTypeId", body.getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType"));
            String refused = NOT_ELIGIBLE.get(body.getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
            if (refused != null) return failure(refused, "Government insurance is not eligible for the savings card.");
        }
        if (api.contains("CopayCard/")) return success(copayCard(email, api, body));
        if (api.endsWith("Registration/GetProfile")) {
            return success(profiles.get(email));
        }
        if (api.equals("api/Account/RegisterDeviceToken")) {
            return success(deviceToken(email, api, body));
        }
        if (api.endsWith("Registration/UpdateProfile")) {
            JsonElement pin = body.getAsJsonObject().remove("CompleteAppPin");   // a PIN change
            if (pin != null) {
                pinHashes.put(email, hash(pin.getAsString()));
            }
            updateProfile(body.getAsJsonObject(), profiles.get(email));
            // Acknowledged with an empty ContentResult: the settings screens read any content as an error.
            return success(new JsonPrimitive(""));
        }
        if (api.endsWith("CompositeService/AppRegistration") || api.endsWith("CompositeService/RisaAppRegistration")) {
            // Setup's registration: its profile details are kept as an UpdateProfile's are.
            JsonObject details = body.getAsJsonObject().getAsJsonObject("UpdateProfileDetails");
            if (details != null) {
                updateProfile(details.deepCopy(), profiles.get(email));
            }
            // and its reminders, which a login on another phone reads back with the created ones
            JsonArray reminders = body.getAsJsonObject().getAsJsonArray("MedicationReminderList");
            if (reminders != null) {
                registrationReminders.put(email, reminders.deepCopy());
            }
        }
        if (api.endsWith("MedicationReminder/UpdateReminderMode")) {
            // the channel the reminders use, not a reminder: kept apart, so that a read of the reminders doesn't answer it as one
            return success(store(email, "ReminderMode/UpdateReminderMode", exchange.getRequestMethod(), body));
        }
        if (api.endsWith("MedicationReminder/GetMedicationReminder") && registrationReminders.containsKey(email)) {
            JsonArray all = registrationReminders.get(email).deepCopy();
            all.addAll((JsonArray) store(email, api, exchange.getRequestMethod(), body));
            return success(all);
        }
        if (api.endsWith("MedicationConsumption/CreateMedicationConsumption")) return success(consumptionLogs(email, api, body, exchange.getRequestHeaders().getFirst("Origin-Name")));
        if (api.endsWith("MedicationConsumption/GetMedicationConsumption")) return success(doseLogs(email));
        if (api.endsWith("MedicationConsumption/DeleteMedicationConsumption")) {
            JsonElement id = body.getAsJsonObject().get("MedicationConsumptionLogId");
            for (String list : DOSE_LISTS.values()) {
                doseLogs(email).getAsJsonArray(list).asList().removeIf(log -> log.getAsJsonObject().get("MedLogID").equals(id));
            }
        }
        if (api.endsWith("MedicationConsumption/CreateSymptomsLog")) return success(symptomLogs(email, api, body));
        return success(store(email, api, exchange.getRequestMethod(), body));
    }

    /** The app's configuration as the app bundles it; each plan month's open enrollment window is the coming one. */
    private static JsonElement configuration() throws IOException {
        JsonElement configuration = parse(Files.readString(Path.of("src/main/assets/LocalResponse/appPreference.json")));
        YearMonth now = YearMonth.now();
        for (JsonElement period : configuration.getAsJsonObject().getAsJsonObject("ResponsePayload").getAsJsonArray("OpenEnrollmentPeriod")) {
            JsonObject plan = period.getAsJsonObject();
            if (plan.get("Type").getAsString().equals("Month type")) {
                YearMonth start = now.withMonth(Month.valueOf(plan.get("Value").getAsString().toUpperCase(Locale.US)).getValue());
                start = start.isAfter(now) ? start : start.plusYears(1);
                DateTimeFormatter format = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);
                plan.addProperty("Year", start.getYear());
                plan.addProperty("beforeMonth", start.minusMonths(3).format(format));
                plan.addProperty("duringMonth", start.minusMonths(2).format(format));
                plan.addProperty("afterMonth", start.minusMonths(1).format(format));
            }
        }
        return configuration;
    }

    /** Symptom entries are kept with the account's others and answered with each entry's id and date, in the order sent. */
    private JsonElement symptomLogs(String email, String api, JsonElement body) {
        store(email, api, "POST", body);
        JsonArray entries = new JsonArray();
        for (JsonElement sent : body.getAsJsonObject().getAsJsonArray("DormeTo")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("DormeToID", "symptom-" + (++symptomLogs));
            entry.add("SymptomDate", sent.getAsJsonObject().get("SymptomDate"));
            entries.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("DormeTo", entries);
        return result;
    }

    /**
     * Logged doses are kept with the account's others and answered with their ids, in the order sent: a new log gets one, an edited log keeps its own.
     * Each is also kept under the brand whose app sent it (its Origin-Name), with its id, in place of an earlier one with that id.
     */
    private JsonElement consumptionLogs(String email, String api, JsonElement body, String origin) {
        store(email, api, "POST", body);
        JsonArray ids = new JsonArray();
        JsonArray kept = doseLogs(email).getAsJsonArray(DOSE_LISTS.get(origin));
        for (JsonElement log : body.getAsJsonObject().getAsJsonArray("MedicationConsumptionLog")) {
            JsonElement id = log.getAsJsonObject().get("MedLogID");
            ids.add(id != null ? id.getAsString() : "medlog-" + (++medLogs));
            JsonObject entry = log.getAsJsonObject().deepCopy();
            entry.add("MedLogID", ids.get(ids.size() - 1));
            // in the fields a read gives back (ConsumptionLogEntry): the device as InjectionDeviceId, the sites' codes as InjectionSite_ID
            JsonElement device = entry.remove("InjectionDeviceID");
            if (device != null) {
                entry.add("InjectionDeviceId", device);
            }
            JsonArray sites = new JsonArray();
            JsonElement sent = entry.remove("InjectionSiteLog");
            for (JsonElement site : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject detail = new JsonObject();
                detail.add("InjectionSite_ID", site.getAsJsonObject().get("InjectionSite"));
                sites.add(detail);
            }
            entry.add("InjectionSiteLogDetails", sites);
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).getAsJsonObject().get("MedLogID").equals(entry.get("MedLogID"))) {
                    kept.remove(i);
                }
            }
            kept.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Result", "Success");
        result.add("MedLogID", ids);
        return result;
    }

    /** The dose logs kept for an account, one list per brand (a MedicationConsumptionSummary). */
    private JsonObject doseLogs(String email) {
        return doses.computeIfAbsent(email, key -> {
            JsonObject summary = new JsonObject();
            for (String list : DOSE_LISTS.values()) {
                summary.add(list, new JsonArray());
            }
            return summary;
        });
    }

    /** A device token is kept with the account's other Account posts and answered as the String the app reads. */
    private JsonElement deviceToken(String email, String api, JsonElement body) {
        store(email, api, "POST", body);
        return body.getAsJsonObject().get("DeviceToken");
    }

    /** An e-mail with a profile is known (with the app version it registered from); any other is not found (55004). */
    private JsonElement emailCheck(JsonElement body) {
        String email = body.getAsJsonObject().get("EmailAddress").getAsString().toLowerCase();
        if (!profiles.containsKey(email) && portalAccounts.containsKey(email)) {
            return failure("51143", "This e-mail address has a web account.");
        }
        if (!profiles.containsKey(email)) {
            return failure("55004", "No account has this e-mail address.");
        }
        JsonObject result = new JsonObject();
        result.add("AppVersion", profiles.get(email).get("AppVersion"));
        return success(result);
    }

    /**
     * A web sign-up (the portal's own, outside the app): the profile it is sent (Consumer,
     * ConsumerAddress, ConsumerPhone, ConsumerIndication ...) is kept under its e-mail with the
     * hash of its password, and answered with the e-mail.
     */
    private JsonElement portalSignUp(JsonElement body) {
        JsonObject profile = body.getAsJsonObject().deepCopy();
        String email = profile.remove("EmailAddress").getAsString().toLowerCase();
        profile.addProperty("PasswordHash", hash(profile.remove("Password").getAsString()));
        JsonObject account = new JsonObject();
        account.addProperty("EmailAddress", email);
        profile.add("UserAccount", account);
        portalAccounts.put(email, profile);
        return success(new JsonPrimitive(email));
    }

    /**
     * The card program funds an account's savings card (outside the app, as a pharmacy claim is
     * paid): each load is kept with the profile, which answers them as its DebitloadEvents.
     */
    private JsonElement cardLoad(JsonElement body) {
        JsonObject profile = profiles.get(body.getAsJsonObject().get("EmailAddress").getAsString().toLowerCase());
        if (!profile.has("DebitloadEvents")) {
            profile.add("DebitloadEvents", new JsonArray());
        }
        JsonObject load = new JsonObject();
        load.add("timeStamp", body.getAsJsonObject().get("timeStamp"));
        profile.getAsJsonArray("DebitloadEvents").add(load);
        return success(profile.get("DebitloadEvents"));
    }

    /** A web account's e-mail and password are answered with its profile; a wrong password is refused (54002), an unknown e-mail not found (56001). */
    private JsonElement lookupProfile(JsonElement body) {
        JsonObject credentials = body.getAsJsonObject().getAsJsonObject("ConsumerLookUp");
        JsonObject profile = portalAccounts.get(credentials.get("EmailAddress").getAsString().toLowerCase());
        if (profile == null) {
            return failure("56001", "No account has this e-mail address.");
        }
        if (!profile.get("PasswordHash").getAsString().equals(hash(credentials.get("Password").getAsString()))) {
            return failure("54002", "The password is not correct.");
        }
        JsonObject answer = profile.deepCopy();
        answer.remove("PasswordHash");
        return success(answer);
    }

    /** A PIN reset request is kept (a read lists them) and answered with the e-mail the temporary PIN goes to. */
    private JsonElement resetPassword(String method, JsonElement body) {
        JsonArray resets = records.computeIfAbsent("anonymous ResetPassword", key -> new JsonArray());
        if (method.equals("GET")) {
            return success(resets);
        }
        resets.add(body);
        return success(body.getAsJsonObject().get("EmailAddress"));
    }

    /**
     * A post is added to what its owner has sent to that resource (the controller in the path,
     * such as MedicationReminder or UserPreference) and answered with itself; a read (GET, or a
     * Get... call) is answered with all of them.
     */
    private JsonElement store(String owner, String api, String method, JsonElement body) {
        String[] parts = api.split("/");
        String resource = parts.length > 1 ? parts[parts.length - 2] : api;
        JsonArray list = records.computeIfAbsent(owner + " " + resource, key -> new JsonArray());
        if (method.equals("GET") || parts[parts.length - 1].startsWith("Get") || body.isJsonNull()) {
            return list;
        }
        list.add(body);
        return body;
    }

    /**
     * Supply orders: a CreateOrder is kept with the others (dated) and answered with the service
     * types it ordered; a GetOrder in version 2 answers the kept orders as kits with the account's
     * eligibility (Eligible until a sharps container has been ordered), version 1 the kept orders.
     */
    private JsonElement orders(String owner, String api, String version, JsonElement body) {
        JsonArray kept = (JsonArray) store(owner, api, "GET", JsonNull.INSTANCE);
        if (api.endsWith("CreateOrder")) {
            JsonObject order = body.getAsJsonObject().deepCopy();
            order.addProperty("OrderDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            kept.add(order);
            JsonArray ordered = new JsonArray();
            for (JsonElement supply : order.getAsJsonArray("OrderSupply")) {
                ordered.add(supply.getAsJsonObject().get("OrderServiceType"));
            }
            return ordered;
        }
        if (!"2".equals(version)) {
            return kept;
        }
        JsonArray kits = new JsonArray();
        String status = "Eligible";
        String lastSharps = null;
        for (JsonElement order : kept) {
            for (JsonElement supply : order.getAsJsonObject().getAsJsonArray("OrderSupply")) {
                JsonObject kit = new JsonObject();
                kit.add("OrderServiceType", supply.getAsJsonObject().get("OrderServiceType"));
                kit.addProperty("OrderStatus", "Ordered");
                kit.add("OrderDate", order.getAsJsonObject().get("OrderDate"));
                kits.add(kit);
                if (kit.get("OrderServiceType").getAsString().startsWith("Sharps Container")) {
                    status = "Ineligible";
                    lastSharps = kit.get("OrderDate").getAsString();
                }
            }
        }
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("Status", status);
        if (lastSharps != null) { // the last sharps order's date, and the stand-in's next one a year on, with the zone the app reads
            java.time.ZonedDateTime last = java.time.LocalDateTime.parse(lastSharps).atZone(java.time.ZoneId.systemDefault());
            eligibility.addProperty("LastOrderDate", last.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
            eligibility.addProperty("NextOrderEligibleDate", last.plusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        }
        JsonObject answer = new JsonObject();
        answer.add("orderKits", kits);
        answer.add("eligibility", eligibility);
        return answer;
    }

    /**
     * Savings cards: a CreateCopay enrols the account for the insurance type it names (kept) and is
     * answered with the account's card, which the stand-in's card program issues on the first
     * enrolment (member ids in order of issue); any other CopayCard call answers the account's card.
     */
    private JsonElement copayCard(String owner, String api, JsonElement body) {
        JsonArray enrolments = (JsonArray) store(owner, api, "GET", JsonNull.INSTANCE);
        if (api.endsWith("CreateCopay")) {
            enrolments.add(body);
        }
        if (enrolments.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject card = cards.computeIfAbsent(owner, key -> {
            JsonObject issued = new JsonObject();
            issued.addProperty("RxBIN", "004682");
            issued.addProperty("RxPCN", "CN");
            issued.addProperty("RxGroup", "EC" + enrolments.get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
            issued.addProperty("RxIdentifier", String.format("%011d", cards.size() + 1));
            issued.addProperty("Suf", "01");
            return issued;
        });
        JsonObject answer = new JsonObject();
        answer.add("CopayCard", card);
        return answer;
    }

    /** The Google Wallet pass of the account's savings card: the pass id names the card issued to it; no card, no pass. */
    private JsonElement copayWalletPass(String owner) {
        JsonObject card = cards.get(owner);
        if (card == null) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive("copay-" + card.get("RxGroup").getAsString() + "-" + card.get("RxIdentifier").getAsString());
    }

    /** The media host (tutorial videos): a file PUT to a path is served back by a GET of that path. */
    private void media(HttpExchange exchange, String path) throws IOException {
        if (exchange.getRequestMethod().equals("PUT")) {
            media.put(path, exchange.getRequestBody().readAllBytes());
        }
        byte[] bytes = media.get(path);
        exchange.getResponseHeaders().add("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    /** What the brand API was sent for one resource (the controller in the path, such as Account), by every account. */
    public synchronized JsonArray received(String resource) {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : records.entrySet()) {
            if (entry.getKey().endsWith(" " + resource)) {
                all.addAll(entry.getValue());
            }
        }
        return all;
    }

    /** The profile kept for an account, with the updates it was sent. */
    public synchronized JsonObject profile(String email) {
        return profiles.get(email.toLowerCase());
    }

    /**
     * The card token server (POST getcardtoken/ with the OAuth token as Bearer) keeps the card asked
     * for under a new access token; the provisioning server answers that access token with the card's
     * image and wallet-pass token, both made from the kept card.
     */
    private JsonElement card(HttpExchange exchange, String path, JsonElement body) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String bearer = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        JsonObject answer = new JsonObject();
        if (path.endsWith("getcardtoken/") && "client".equals(tokens.get(bearer))) {
            String access = newToken("card");
            cardRequests.put(access, body.getAsJsonObject().getAsJsonObject("params"));
            JsonObject card = new JsonObject();
            card.addProperty("accessToken", access);
            card.addProperty("message", "Card token issued");
            answer.add("cardResponse", card);
        } else if (cardRequests.containsKey(bearer)) {
            String card = new Gson().toJson(cardRequests.get(bearer));
            answer.addProperty(path.endsWith("api/Card/Image") ? "image" : "token", Base64.getEncoder().encodeToString(
                    path.endsWith("api/Card/Image") ? cardImage(card) : card.getBytes(StandardCharsets.UTF_8)));
        } else {
            answer.addProperty("errorFound", true);
            answer.addProperty("errorCode", "401");
            answer.addProperty("errorMessage", "The token is not valid.");
        }
        return answer;
    }

    /** The card's image: a card-sized PNG that carries the card it shows in a text chunk. */
    private static byte[] cardImage(String card) throws IOException {
        BufferedImage image = new BufferedImage(340, 214, BufferedImage.TYPE_INT_RGB);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), null);
        IIOMetadataNode entry = new IIOMetadataNode("tEXtEntry");
        entry.setAttribute("keyword", "Card");
        entry.setAttribute("value", card);
        IIOMetadataNode text = new IIOMetadataNode("tEXt");
        text.appendChild(entry);
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
        root.appendChild(text);
        metadata.mergeTree("javax_imageio_png_1.0", root);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(png)) {
            writer.setOutput(out);
            writer.write(new IIOImage(image, null, metadata));
        }
        return png.toByteArray();
    }

    private JsonElement rebate(String api, JsonElement body, String query) {
        if (api.equals("manageprofile")) {
            JsonObject request = body.getAsJsonObject().getAsJsonObject("ManageProfileRequest").getAsJsonObject("ManageProfileRequestBody");
            String id = UUID.randomUUID().toString();
            JsonObject profile = new JsonObject();
            profile.addProperty("PublisherRequestId", id);
            profile.add("PatientDemographic", request.get("PatientDemographic"));
            records.computeIfAbsent("rebate profiles", key -> new JsonArray()).add(profile);
            return wrap(profile, "ManageProfileResponse", "ManageProfileResponseBody");
        }
        if (api.equals("accountlookup")) {
            JsonObject request = body.getAsJsonObject().getAsJsonObject("AccountLookupRequest").getAsJsonObject("AccountLookupRequestBody");
            JsonObject answer = new JsonObject();
            answer.addProperty("IsPatientExists", false);
            for (JsonElement profile : records.computeIfAbsent("rebate profiles", key -> new JsonArray())) {
                if (emails(profile.getAsJsonObject().get("PatientDemographic")).equals(emails(request.get("PatientDemographic")))) {
                    answer = profile.getAsJsonObject().deepCopy();
                    answer.addProperty("IsPatientExists", true);
                }
            }
            return wrap(answer, "AccountLookupResponse", "AccountLookupResponseBody");
        }
        if (api.equals("submitclaim")) {
            JsonObject claim = body.getAsJsonObject().getAsJsonObject("SubmitClaimRequest").getAsJsonObject("SubmitClaimRequestBody").deepCopy();
            JsonArray claims = records.computeIfAbsent("rebate claims", key -> new JsonArray());
            // A claim is read back by the request id it was submitted under (the claim detail asks by it).
            JsonElement requestId = body.getAsJsonObject().getAsJsonObject("SubmitClaimRequest").getAsJsonObject("SubmitClaimRequestHeader").get("PublisherRequestId");
            claim.add("PublisherRequestId", requestId);
            claim.add("ClaimId", requestId);
            // In the shape the app reads a claim back in (GetClaimsItem's ClaimStatus).
            JsonObject status = new JsonObject();
            status.addProperty("Number", String.valueOf(claims.size() + 1));
            status.addProperty("Title", "Submitted");
            status.addProperty("DateCreated", java.time.OffsetDateTime.now().toString());
            claim.add("ClaimStatus", status);
            claims.add(claim);
            return claim;
        }
        Map<String, String> params = new HashMap<>();
        for (String param : query == null ? new String[0] : query.split("&")) {
            String[] pair = param.split("=", 2);
            params.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        JsonArray found = new JsonArray();
        for (JsonElement claim : records.computeIfAbsent("rebate claims", key -> new JsonArray())) {
            JsonObject item = claim.getAsJsonObject();
            if (item.get("SubscriberPatientId").getAsString().equals(params.get("SubscriberPatientId"))
                    && (params.getOrDefault("ClaimId", "").isEmpty() || item.get("ClaimId").getAsString().equals(params.get("ClaimId")))) {
                found.add(item);
            }
        }
        JsonObject claims = new JsonObject();
        claims.add("GetClaims", found);
        JsonObject responseBody = new JsonObject();
        responseBody.add("ArrayOfGetClaims", claims);
        JsonObject answer = new JsonObject();
        answer.add("GetClaimResponseBody", responseBody);
        return answer;
    }

    /**
     * The postal data look-up: a post keeps a zip code's postal data ({"PostalCode", "State_Code", ...});
     * a GET with ?PostalCode= answers with the kept data for that code, in the envelope the app reads.
     */
    private JsonElement postalData(String method, JsonElement body, String query) {
        JsonArray kept = records.computeIfAbsent("postaldata PostalData", key -> new JsonArray());
        if (!method.equals("GET")) {
            kept.add(body);
            return body;
        }
        String code = query == null ? "" : query.replaceFirst("^.*PostalCode=([^&]*).*$", "$1");
        JsonObject group = new JsonObject();
        for (JsonElement data : kept) {
            if (data.getAsJsonObject().get("PostalCode").getAsString().equals(code)) {
                group = data.getAsJsonObject();
            }
        }
        JsonObject element = new JsonObject();
        element.add("PostalData_Group", group);
        return wrap(element, "getPostalDataByZipResponse", "getPostalDataByZipResponseElement");
    }

    private static String emails(JsonElement demographic) {
        return demographic == null || !demographic.isJsonObject() ? "" : String.valueOf(demographic.getAsJsonObject().get("ArrayOfEmail")).toLowerCase();
    }

    private static JsonObject wrap(JsonObject body, String outer, String inner) {
        JsonObject middle = new JsonObject();
        middle.add(inner, body);
        JsonObject answer = new JsonObject();
        answer.add(outer, middle);
        return answer;
    }

    /** A profile update is kept in the profile, its injection device (sent as InjectionDeviceID) under the name the profile answers it by. */
    private static void updateProfile(JsonObject update, JsonObject profile) {
        flatten(update, profile);
        JsonElement device = profile.remove("InjectionDeviceID");
        if (device != null) {
            profile.add("ConsumerInjectionDeviceId", device);
        }
    }

    /** Copies the fields of an object, and of the objects in it, into one profile. */
    private static JsonObject flatten(JsonObject from, JsonObject into) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                flatten(entry.getValue().getAsJsonObject(), into);
            } else {
                into.add(entry.getKey(), entry.getValue());
            }
        }
        return into;
    }

    private String newToken(String email) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        return token;
    }

    private static JsonObject success(JsonElement content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("IsStatusSuccessful", true);
        envelope.add("ContentResult", content);
        envelope.add("ErrorResponseMessageList", new JsonArray());
        return envelope;
    }

    private static JsonObject failure(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorMessage", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("IsStatusSuccessful", false);
        envelope.add("ContentResult", JsonNull.INSTANCE);
        envelope.add("ErrorResponseMessageList", errors);
        return envelope;
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static String hash(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
