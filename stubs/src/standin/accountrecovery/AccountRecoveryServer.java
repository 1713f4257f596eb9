// Plain stand-in for the account recovery service, run on this machine; the app reaches it through the networking
// setting "account_recovery_base_url" (see AccountRecoveryModule). It holds the accounts it is given. A code request
// (POST .../account/v1/recovery/token/request, body {"key"}) for the email or username of held accounts (an email may
// hold several) "mails" a fresh seven-digit code (kept as each one's last code, see codeFor) and answers success with
// the key and the masked email; the number of a monthly pass not yet activated (addPendingPass: no account holds it yet) answers
// RecoveryNotAllowed; another unknown key answers KeyNotFound. A code check (POST .../account/v1/recovery/token/validate, body
// {"key","token"}) answers TokenVerificationSuccess with the key's accounts for the right code, else
// TokenVerificationFailed with the attempts left (five in all; none left, or no code sent, is NoActiveTokensFound).
// A password update (POST .../account/v1/recovery/update/password) for a verified code sets the account's password.
package standin.accountrecovery;

import com.sun.net.httpserver.HttpExchange;

import standin.StandInServer;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountRecoveryServer extends StandInServer {

    private static final int ATTEMPTS = 5;

    private static final class Account {
        final String uuid;
        final String username;
        final String email;
        String password;
        String code;
        int attemptsLeft;
        boolean verified;

        Account(String uuid, String username, String email, String password) {
            this.uuid = uuid;
            this.username = username;
            this.email = email;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Set<String> pendingPasses = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public AccountRecoveryServer() throws IOException {
        route("/", this::handle);
    }

    public synchronized AccountRecoveryServer addAccount(String uuid, String username, String email, String password) {
        accounts.put(uuid, new Account(uuid, username, email, password));
        return this;
    }

    /** A monthly pass not yet activated: its number has no account to recover. */
    public AccountRecoveryServer addPendingPass(String number) {
        pendingPasses.add(number);
        return this;
    }

    /** The last code "mailed" to the account holding this email or username, or null. */
    public synchronized String codeFor(String key) {
        Account account = find(key);
        return account == null ? null : account.code;
    }

    public synchronized String passwordOf(String key) {
        Account account = find(key);
        return account == null ? null : account.password;
    }

    private Account find(String key) {
        List<Account> found = findAll(key);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The accounts that hold this email or username (one email may hold several), in the order they were added. */
    private List<Account> findAll(String key) {
        List<Account> found = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (key != null && (account.email.equalsIgnoreCase(key) || account.username.equalsIgnoreCase(key))) found.add(account);
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = body(exchange);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
        } else if (path.endsWith("/recovery/token/request")) {
            request(exchange, field(body, "key"));
        } else if (path.endsWith("/recovery/token/validate")) {
            validate(exchange, field(body, "key"), field(body, "token"));
        } else if (path.endsWith("/recovery/update/password")) {
            update(exchange, body);
        } else {
            reply(exchange, 404, "{}");
        }
    }

    private synchronized void request(HttpExchange exchange, String key) throws IOException {
        Account account = find(key);
        if (account == null && key != null && pendingPasses.contains(key)) {
            reply(exchange, 200, "{\"key\":" + quote(key) + ",\"success\":false,\"status\":\"RecoveryNotAllowed\"}");
            return;
        }
        if (account == null) {
            reply(exchange, 200, "{\"key\":" + quote(key) + ",\"success\":false,\"status\":\"KeyNotFound\",\"message\":\"KeyNotFound\"}");
            return;
        }
        String code = String.format("%07d", random.nextInt(10_000_000));
        List<Account> held = findAll(key);
        for (Account one : held) {
            one.code = code;
            one.attemptsLeft = ATTEMPTS;
            one.verified = false;
        }
        reply(exchange, 200, "{\"key\":" + quote(key) + ",\"keyType\":\"" + (key.contains("@") ? "email" : "username")
                + "\",\"success\":true,\"email\":" + quote(mask(account.email)) + ",\"status\":\""
                + (held.size() > 1 ? "MultipleAccountsFoundForKey" : "SingleAccountFoundForKey") + "\"}");
    }

    private synchronized void validate(HttpExchange exchange, String key, String token) throws IOException {
        Account account = find(key);
        if (account == null || account.code == null || account.attemptsLeft <= 0) {
            reply(exchange, 200, "{\"key\":" + quote(key) + ",\"success\":false,\"status\":\"NoActiveTokensFound\",\"remainingAttempts\":0}");
        } else if (account.code.equals(token)) {
            List<String> users = new ArrayList<>();
            for (Account held : findAll(key)) {
                held.verified = true;
                users.add("{\"uuid\":" + quote(held.uuid) + ",\"firstName\":\"\",\"lastName\":\"\",\"email\":" + quote(held.email)
                        + ",\"username\":" + quote(held.username) + ",\"st\":\"digital\",\"roles\":{\"isActive\":true}}");
            }
            reply(exchange, 200, "{\"key\":" + quote(key) + ",\"success\":true,\"status\":\"TokenVerificationSuccess\",\"data\":{\"count\":"
                    + users.size() + ",\"users\":[" + String.join(",", users) + "]}}");
        } else {
            for (Account held : findAll(key)) {
                held.attemptsLeft--;
                if (held.attemptsLeft == 0) held.code = null;
            }
            reply(exchange, 200, "{\"key\":" + quote(key) + ",\"success\":false,\"status\":\"TokenVerificationFailed\",\"remainingAttempts\":"
                    + account.attemptsLeft + "}");
        }
    }

    private synchronized void update(HttpExchange exchange, String body) throws IOException {
        Account account = accounts.get(String.valueOf(field(body, "uuid")));
        String password = field(body, "password");
        if (account == null || !account.verified || password == null) {
            reply(exchange, 400, "{\"success\":false,\"status\":\"TokenVerificationFailed\"}");
        } else if (password.equals(account.password)) {
            reply(exchange, 400, "{\"success\":false,\"status\":\"PreviouslyUsedPassword\"}");
        } else {
            account.password = password;
            account.verified = false;
            account.code = null;
            reply(exchange, 200, "{\"success\":true,\"status\":\"Success\"}");
        }
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
