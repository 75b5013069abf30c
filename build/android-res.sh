#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: unpacks the AARs that Maven resolved (their classes
# onto the class paths), generates R for the app, android.me.com.appbase and every AAR package, writes
# the resource apk and the keys that Robolectric reads.
# Usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
base=$1; out=$2; pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aapt-ids/values"

unpack() { # $1 list file, $2 classes dir
  [ -f "$1" ] || return 0
  tr ':' '\n' < "$1" | while IFS= read -r f || [ -n "$f" ]; do
    [ -n "$f" ] || continue
    n=$(basename "$f" .aar); d="$out/aar/$n"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
      sanitise "$d/res"; touch "$d/.done"
    fi
    echo "$d"
  done
}
sanitise() { # aapt v1 accepts no <id name>, no format on android: attrs, no lStar
  [ -d "$1" ] || return 0
  for v in "$1"/values*; do
    [ -d "$v" ] || continue
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
      s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
      s# android:lStar="[^"]*"##g' "$v"/*.xml
  done
  grep -rl 'android:lStar=' "$1" 2>/dev/null | xargs -r sed -i -E 's# android:lStar="[^"]*"##g'
}

main_dirs=$(unpack "$out/aar-main.txt" "$out/classes")
all_dirs=$(unpack "$out/aar-all.txt" "$out/test-classes")
res_args=(); pkgs=(android.me.com.appbase android.swipebacklayout.com.swipebacklib com.valnonix.chainge.android.pro)
for d in $main_dirs; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done

# every @+id in app and library layouts is declared, so that forward references and pins resolve
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" $(for d in $main_dirs; do [ -d "$d/res" ] && echo "$d/res"; done) 2>/dev/null \
    | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$out/aapt-ids/values/ids.xml"

# pin every resource that the R$*.java tables record (both packages), as far as the resource exists here;
# attr (0x7f04 in the tables) must be aapt v1's first type, so attr and anim ids are left to aapt
python3 - "$base" "$out/aapt-ids/values/public-tables.xml" <<'PY'
import glob, os, re, sys
base, dest = sys.argv[1], sys.argv[2]
res = base + '/src/main/res'
pins = {}
for t in glob.glob(base + '/src/main/java/com/valnonix/chainge/android/R$*.java') + glob.glob(base + '/src/main/java/android/me/com/appbase/R$*.java'):
    typ = t.rsplit('$', 1)[1][:-5]
    if typ in ('styleable', 'anim', 'attr'): continue
    for name, val in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(t).read()):
        pins[(typ, name)] = int(val, 0)
values = ''
for f in glob.glob(res + '/values*/*.xml'):
    if not f.endswith('/public.xml'): values += open(f).read()
def exists(typ, name):
    if typ in ('layout', 'xml', 'mipmap', 'drawable', 'raw', 'anim', 'menu', 'font', 'color'):
        if glob.glob('%s/%s*/%s.*' % (res, typ, name)): return True
    if typ == 'id': return True
    tags = {'string': 'string', 'style': 'style', 'color': 'color', 'dimen': 'dimen', 'array': '(?:string-|integer-)?array', 'drawable': 'drawable'}
    return typ in tags and re.search(r'<%s\b[^>]*\bname="%s"' % (tags[typ], re.escape(name)), values) is not None
with open(dest, 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (typ, name), val in sorted(pins.items(), key=lambda x: x[1]):
        if exists(typ, name): o.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (typ, name, val))
    o.write('</resources>\n')
PY

# the app's assets and every library's (libphonenumber keeps its metadata there), merged into one dir
rm -rf "$out/assets-merged"; mkdir -p "$out/assets-merged"
for d in $main_dirs; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets-merged/"; done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets-merged/"
assets=(-A "$out/assets-merged")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$out/aapt-ids" -I "$fw" \
  -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --output-text-symbols "$out" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
P
