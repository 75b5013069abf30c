#!/usr/bin/env bash
# Makes the backend stand-in's key store (self-signed, for the app's API hosts) once:
# keystore.sh FILE PASSWORD. The stand-in serves this key; the app's JVM trusts it
# through javax.net.ssl.trustStore.
f=$1; p=$2
[ -f "$f" ] && exit 0
mkdir -p "$(dirname "$f")"
keytool -genkeypair -keystore "$f" -storetype PKCS12 -storepass "$p" -keypass "$p" -alias backend \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.first-service.example" \
  -ext "SAN=dns:api.first-service.example,dns:api.second-service.example,dns:api.third-service.example,dns:api2.service.example" \
  -noprompt >/dev/null
