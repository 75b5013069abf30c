#!/usr/bin/env bash
# Makes the backend stand-in's key store (self-signed, for the app's API hosts and the object
# store's host) once, or again over one that lacks the object store's host: keystore.sh FILE
# PASSWORD. The stand-ins serve this key; the app's JVM trusts it through javax.net.ssl.trustStore.
f=$1; p=$2
[ -f "$f" ] && keytool -list -v -keystore "$f" -storepass "$p" | grep -q "DNSName: 164705428456653" && exit 0
rm -f "$f"
mkdir -p "$(dirname "$f")"
keytool -genkeypair -keystore "$f" -storetype PKCS12 -storepass "$p" -keypass "$p" -alias backend \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.first-service.example" \
  -ext "SAN=dns:api.first-service.example,dns:api.second-service.example,dns:api.third-service.example,dns:api2.service.example,dns:164705428456653" \
  -noprompt >/dev/null
