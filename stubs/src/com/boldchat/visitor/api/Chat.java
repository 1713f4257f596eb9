/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: one chat on the chat server (see Account). Once started, a worker thread asks the server
 * for the chat's new events (messages, typing, queue place, answered, ended) and hands them to the listeners.
 */
package com.boldchat.visitor.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Chat {

    private final Account account;
    private final long chatId;
    private final List<ChatListener> chatListeners = new CopyOnWriteArrayList<>();
    private final List<ChatMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ChatTyperListener> typerListeners = new CopyOnWriteArrayList<>();
    private final List<ChatQueueListener> queueListeners = new CopyOnWriteArrayList<>();
    private volatile String visitorName;
    private volatile Date answered;
    private volatile boolean ended;
    private volatile EndedReason endedReason;
    private volatile Thread poller;

    Chat(Account account, long chatId) {
        this.account = account;
        this.chatId = chatId;
    }

    public long getChatID() { return chatId; }

    public Date getAnswered() { return answered; }

    public boolean isEnded() { return ended; }

    public EndedReason getEndedReason() { return endedReason; }

    /** Whether the chat is started and not ended (its events are being fetched). */
    public boolean isConnected() { return poller != null && !ended; }

    public void addChatListener(ChatListener listener) { chatListeners.add(listener); }

    public void addMessageListener(ChatMessageListener listener) { messageListeners.add(listener); }

    public void removeMessageListener(ChatMessageListener listener) { messageListeners.remove(listener); }

    public void addTyperListener(ChatTyperListener listener) { typerListeners.add(listener); }

    public void removeTyperListener(ChatTyperListener listener) { typerListeners.remove(listener); }

    public void addQueueListener(ChatQueueListener listener) { queueListeners.add(listener); }

    public void setVisitorName(String name) { visitorName = name; }

    public void startChat(ChatStartListener listener) {
        try {
            Account.Response response = account.call("POST", path("/start"), null);
            if (response.code == 200) {
                startPolling();
                listener.onChatStarted();
            } else if (response.code == 503) {
                listener.onChatUnavailable(Account.reason(response.body), new UnavailableForm(null));
            } else {
                listener.onChatStartFailed(response.code, response.body.optString("error"));
            }
        } catch (IOException e) {
            listener.onChatStartFailed(-1, e.getMessage());
        }
    }

    public void sendMessage(String text) {
        post("/messages", "text", text, "name", visitorName == null ? "" : visitorName);
    }

    public void setVisitorTyping(boolean typing) {
        post("/typing", "typing", typing);
    }

    /** Asks the server to mail this chat's transcript to [email]. */
    public void emailChatHistory(String email) {
        post("/email", "email", email == null ? "" : email);
    }

    public void finishChat(ChatFinishedListener listener) {
        stopPolling();
        PostChat postChat = null;
        try {
            Account.Response response = account.call("POST", path("/finish"), null);
            if (response.code == 200) {
                ended = true;
                if (endedReason == null) endedReason = EndedReason.Visitor;
                JSONArray fields = response.body.optJSONArray("postChat");
                if (fields != null) postChat = new PostChat(Account.fields(fields));
            }
        } catch (IOException ignored) {
            // no survey when the server cannot be reached
        }
        listener.onChatFinished(this, postChat);
    }

    public void submitPostChat(Form form, PostChatSubmitListener listener) {
        JSONObject answers = new JSONObject();
        for (FormField field : form.getFormFields()) {
            try {
                if (field.getValue() != null) answers.put(field.getKey(), field.getValue());
            } catch (JSONException ignored) {
                // a field without a key is not sent
            }
        }
        try {
            Account.Response response = account.call("POST", path("/postchat"), answers);
            if (response.code == 200) listener.onPostChatSubmitted(form);
            else listener.onPostChatSubmitFailed(form, response.body.optString("error"));
        } catch (IOException e) {
            listener.onPostChatSubmitFailed(form, e.getMessage());
        }
    }

    private String path(String action) {
        return "/chats/" + chatId + action;
    }

    /** Posts the pairs of [keysAndValues] as a JSON object to the chat's [action]. */
    private void post(String action, Object... keysAndValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            account.call("POST", path(action), body);
        } catch (IOException | JSONException e) {
            for (ChatListener l : chatListeners) l.onChatFatalError(-1, e.getMessage());
        }
    }

    private synchronized void startPolling() {
        if (poller != null) return;
        poller = new Thread(() -> {
            long after = 0;
            while (Thread.currentThread() == poller) {
                try {
                    Account.Response response = account.call("GET", path("/events?after=" + after), null);
                    JSONArray events = response.body.optJSONArray("events");
                    for (int i = 0; events != null && i < events.length(); i++) {
                        JSONObject event = events.getJSONObject(i);
                        after = Math.max(after, event.getLong("seq"));
                        dispatch(event);
                    }
                    Thread.sleep(200);
                } catch (IOException | JSONException e) {
                    for (ChatListener l : chatListeners) l.onChatFatalError(-1, e.getMessage());
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "boldchat-" + chatId);
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized void stopPolling() {
        Thread t = poller;
        poller = null;
        if (t != null) t.interrupt();
    }

    private void dispatch(JSONObject event) {
        PersonType personType = PersonType.valueOf(event.optString("personType", "System"));
        switch (event.optString("type")) {
            case "message":
                Message message = new Message(event.optLong("id"), event.optLong("personId"), personType, event.optString("text"));
                for (ChatMessageListener l : messageListeners) l.onMessageAdded(message);
                break;
            case "auto":
                for (ChatMessageListener l : messageListeners) l.onAutoMessage(event.optString("text"));
                break;
            case "typing":
                Typer typer = new Typer(personType, event.optBoolean("typing"));
                for (ChatTyperListener l : typerListeners) l.onTyperUpdated(typer);
                break;
            case "queue":
                for (ChatQueueListener l : queueListeners) l.onUpdateQueue(event.optInt("position"), event.optBoolean("agentAvailable"));
                break;
            case "answered":
                answered = new Date(event.optLong("time"));
                for (ChatListener l : chatListeners) l.onChatUpdated(this);
                break;
            case "ended":
                ended = true;
                endedReason = EndedReason.valueOf(event.optString("reason", "Operator"));
                stopPolling();
                for (ChatListener l : chatListeners) l.onChatUpdated(this);
                break;
            default:
                break;
        }
    }
}
