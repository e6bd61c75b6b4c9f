#!/usr/bin/env python3
"""Stand-in for the publisher's game-log server (https://stats.tracker.example/console/gameLog),
which can't be had here.

It takes POSTed JSON logs. A log is accepted when its "sign" is the Base64 of the log's JSON
without the sign, followed by the game key; each accepted log is kept and printed as one JSON line,
and the answer is a small JSON acknowledgement. A body that is not a JSON object, or a sign that
does not match, gets status 400."""
import argparse
import base64
import binascii
import json
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PATH = "/console/gameLog"


def check_sign(log, key):
    """The log without its sign when the sign matches, else None."""
    fields = {k: v for k, v in log.items() if k != "sign"}
    sign = log.get("sign")
    if not isinstance(sign, str):
        return None
    try:
        signed = base64.b64decode(sign, validate=True).decode("utf-8")
    except (binascii.Error, UnicodeDecodeError):
        return None
    if not signed.endswith(key):
        return None
    try:
        signed_log = json.loads(signed[:len(signed) - len(key)])
    except ValueError:
        return None
    return fields if signed_log == fields else None


class Handler(BaseHTTPRequestHandler):
    key = ""
    kept = []
    lock = threading.Lock()

    def answer(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if self.path != PATH:
            self.answer(404, {"code": 404, "msg": "no such path"})
            return
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            log = json.loads(raw.decode("utf-8"))
        except ValueError:
            log = None
        if not isinstance(log, dict):
            self.answer(400, {"code": 400, "msg": "body is not a JSON object"})
            return
        fields = check_sign(log, self.key)
        if fields is None:
            self.answer(400, {"code": 401, "msg": "sign does not match"})
            return
        with self.lock:
            self.kept.append(fields)
            count = len(self.kept)
        print(json.dumps(fields, ensure_ascii=False), flush=True)
        self.answer(200, {"code": 0, "msg": "accepted", "logName": fields.get("logName"),
                          "fields": len(fields), "received": count})

    def log_message(self, format, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=443)
    parser.add_argument("--cert", required=True)
    parser.add_argument("--key", required=True)
    parser.add_argument("--placements", required=True, help="the app's placements.json, for the game key")
    args = parser.parse_args()
    with open(args.placements, encoding="utf-8") as f:
        Handler.key = json.load(f)["game"]["key"]
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(args.cert, args.key)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print("log server on https://127.0.0.1:%d%s" % (args.port, PATH), file=sys.stderr, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
