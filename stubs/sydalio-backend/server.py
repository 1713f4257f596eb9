#!/usr/bin/env python3
"""Stand-in for the translation back end that the Sydalio SDK (com.sydalio.android) talks to,
written from the SDK's requests: translation updates with missing strings, screen tags, screenshot
uploads and issues. It keeps everything under a data directory on this machine.

  python3 stubs/sydalio-backend/server.py [--port 8787] [--data DIR] [--secret SECRET]

The app reaches it through the manifest setting SydalioHost (http://localhost:8787); on a device or
emulator run `adb reverse tcp:8787 tcp:8787` first. The secret is the apiSecret of the bundled
settings file (res/raw/sydalio_settings.sydalio); requests whose hmac does not match are refused.

DIR/store.json: {"__v": 1, "baseLanguage": "en", "collectMissingEnabled": true,
  "draftModeEnabled": false, "branches": [{"_id": "...", "name": "...", "mobileApp": "..."}],
  "languages": {"de": {"main": {"version": 1, "entries": {"key": {"v": "value", "d": "draft"}}}}}}
"""
import argparse
import hashlib
import hmac
import json
import os
import re
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LOCK = threading.Lock()
ARGS = None


def path(*parts):
    return os.path.join(ARGS.data, *parts)


def load_store():
    try:
        with open(path("store.json")) as f:
            return json.load(f)
    except FileNotFoundError:
        return {"__v": 1, "baseLanguage": "en", "collectMissingEnabled": True, "draftModeEnabled": False,
                "branches": [], "languages": {}}


def save_store(store):
    os.makedirs(ARGS.data, exist_ok=True)
    with open(path("store.json"), "w") as f:
        json.dump(store, f, indent=2)


def signed(timestamp, params, mac):
    expected = hmac.new(ARGS.secret.encode(), (timestamp + params + timestamp).encode(), hashlib.sha256).hexdigest()
    return hmac.compare_digest(expected, mac or "")


def update(params, store):
    """Adds the missing strings as values of group "main", then returns every requested group
    whose version is newer than the one the app holds (all of them when drafts are asked for)."""
    for lang, entries in params.get("missingEntries", {}).items():
        group = store["languages"].setdefault(lang, {}).setdefault("main", {"version": 0, "entries": {}})
        added = [k for k in entries if k not in group["entries"]]
        for key in added:
            group["entries"][key] = {"v": entries[key]}
        if added:
            group["version"] += 1
    if params.get("missingEntries"):
        save_store(store)
    # Every language of the project is listed, since the app deletes the languages a response
    # leaves out; only the requested groups that are newer carry their entries.
    data = {lang: {} for lang in [store["baseLanguage"]] + list(store["languages"])}
    for lang, groups in params.get("requestedData", {}).items():
        for name, held in groups.items():
            group = store["languages"].get(lang, {}).get(name)
            if group and (params.get("returnDraft") or group["version"] > held):
                data[lang][name] = {"version": group["version"], "entries": group["entries"]}
    # "__v" has to come first: the SDK reads no app field before the version.
    return {"__v": store["__v"], "baseLanguage": store["baseLanguage"],
            "collectMissingEnabled": store["collectMissingEnabled"],
            "draftModeEnabled": store["draftModeEnabled"], "branches": store["branches"], "data": data}


def multipart(body, content_type):
    """The parts of a multipart/form-data body by name."""
    boundary = content_type.split("boundary=", 1)[1].encode()
    parts = {}
    for part in body.split(b"--" + boundary):
        head, _, content = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
        name = re.search(rb'name="([^"]+)"', head)
        if name:
            parts[name.group(1).decode()] = content[:-2] if content.endswith(b"\r\n") else content
    return parts


class Handler(BaseHTTPRequestHandler):

    def reply(self, code, body):
        raw = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()

    def handle_request(self, method):
        url = urlparse(self.path)
        m = re.match(r"^/v(\d)/mobile-apps/sdk/([^/]+)(?:/branch/([^/]+))?(?:/(\w+))?$", url.path)
        if not m:
            return self.reply(404, {"message": "unknown endpoint"})
        _, app_id, branch, action = m.groups()
        timestamp, mac = self.headers.get("timestamp", ""), self.headers.get("hmac")
        files = None
        if action == "uploadScreenshot":
            parts = multipart(self.rfile.read(int(self.headers.get("Content-Length", 0))), self.headers["Content-Type"])
            params, files = parts.get("stringBody", b""), parts.get("file", b"")
        elif method == "POST":
            params = self.body()
        else:
            params = parse_qs(url.query).get("params", ["{}"])[0]
        if isinstance(params, bytes):
            params = params.decode()
        if not signed(timestamp, params, mac):
            return self.reply(401, {"message": "hmac does not match"})
        request = json.loads(params or "{}")
        scope = os.path.join(app_id, branch or "")
        with LOCK:
            if action is None:
                return self.reply(200, update(request, load_store()))
            if action == "screenTag":
                tags = sorted(os.listdir(path("screenshots", scope))) if os.path.isdir(path("screenshots", scope)) else []
                return self.reply(200, tags)
            if action == "uploadScreenshot":
                folder = path("screenshots", scope, request["screenTag"])
                os.makedirs(folder, exist_ok=True)
                with open(os.path.join(folder, "screenshot.png"), "wb") as f:
                    f.write(files)
                with open(os.path.join(folder, "strings.json"), "w") as f:
                    json.dump(request, f, indent=2)
                return self.reply(200, {})
            if action == "createJiraIssue":
                try:
                    with open(path("issues.json")) as f:
                        issues = json.load(f)
                except FileNotFoundError:
                    issues = []
                number = len(issues) + 1
                issue = dict(request, tag="issue-%d" % number, jiraIssue="ISSUE-%d" % number)
                issues.append(issue)
                os.makedirs(ARGS.data, exist_ok=True)
                with open(path("issues.json"), "w") as f:
                    json.dump(issues, f, indent=2)
                return self.reply(200, {"tag": issue["tag"], "jiraIssue": issue["jiraIssue"]})
        return self.reply(404, {"message": "unknown endpoint"})

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8787)
    parser.add_argument("--data", default=os.path.expanduser("~/.sydalio-backend"))
    parser.add_argument("--secret", default="local-stand-in-secret")
    ARGS = parser.parse_args()
    ThreadingHTTPServer(("localhost", ARGS.port), Handler).serve_forever()
