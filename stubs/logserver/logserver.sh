#!/usr/bin/env bash
# Starts and stops the stand-in game-log server (logserver.py beside this file) on 127.0.0.1:443.
# It makes, in target/logserver, the server's certificate for stats.tracker.example, a trust
# store holding it and a hosts file that points that name at 127.0.0.1; the JVMs that run the app
# take both through the settings in pom.xml (jdk.net.hosts.file, javax.net.ssl.trustStore).
#   logserver.sh start | stop | with COMMAND...   (with: start, run COMMAND, stop, exit as COMMAND)
set -u
root=$(cd "$(dirname "$0")/../.." && pwd)
dir="$root/target/logserver"
host=stats.tracker.example

start() {
    mkdir -p "$dir"
    if [ ! -f "$dir/truststore.p12" ]; then
        openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=$host" \
            -addext "subjectAltName=DNS:$host" -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null &&
        keytool -importcert -noprompt -alias logserver -file "$dir/cert.pem" -keystore "$dir/truststore.p12" \
            -storetype PKCS12 -storepass changeit >/dev/null || return 1
    fi
    echo "127.0.0.1 $host" > "$dir/hosts"
    python3 "$root/stubs/logserver/logserver.py" --cert "$dir/cert.pem" --key "$dir/key.pem" \
        --placements "$root/src/main/assets/placements.json" > "$dir/server.log" 2>&1 &
    echo $! > "$dir/pid"
    for _ in $(seq 50); do
        (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && return 0
        kill -0 "$(cat "$dir/pid")" 2>/dev/null || break
        sleep 0.2
    done
    echo "log server did not start:" >&2
    cat "$dir/server.log" >&2
    return 1
}

stop() {
    [ -f "$dir/pid" ] && kill "$(cat "$dir/pid")" 2>/dev/null
    rm -f "$dir/pid"
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    with)
        shift
        start || exit 1
        "$@"
        rc=$?
        stop
        echo "== logs the log server accepted =="
        cat "$dir/server.log"
        exit $rc ;;
    *) echo "usage: $0 start | stop | with COMMAND..." >&2; exit 2 ;;
esac
