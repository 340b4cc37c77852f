#!/usr/bin/env bash
# Points the outside hosts named in stubs/hosts at the stand-in server's address (a JDK hosts file,
# read through -Djdk.net.hosts.file) and makes the stand-in's TLS certificate for them, which the
# test JVM trusts through -Djavax.net.ssl.trustStore.
# Usage: build/stub-hosts.sh <target dir> <address>
set -euo pipefail
target=$1 address=$2
mkdir -p "$target"
sed "/^$/d; s/^/$address /" stubs/hosts > "$target/stub-hosts"
if [ ! -f "$target/stub-tls.jks" ]; then
    san=$(sed '/^$/d; s/^/dns:/' stubs/hosts | paste -sd, -)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
        -ext "san=$san,ip:$address" -keystore "$target/stub-tls.jks" -storepass changeit -keypass changeit >/dev/null
fi
