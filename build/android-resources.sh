#!/usr/bin/env bash
# Android side of the Maven build; exec-maven-plugin runs it in generate-sources.
#  1. unpack each AAR that Maven resolved (AAR_LIST: main, TEST_AAR_LIST: test-only; both are
#     colon-separated paths written by dependency:build-classpath) into AARS_DIR/<group.artifact.version>/
#  2. put each AAR's classes.jar and libs/*.jar into CLASSES_DIR (test AARs: TEST_CLASSES_DIR):
#     target/classes is on the class path of kotlinc, javac and surefire alike
#  3. aapt (v1, Debian's package aapt): compile APP_RES + every main AAR's res/ against
#     FRAMEWORK_RES into RES_APK (ASSETS_DIR, if it exists, becomes the apk's assets/), and write
#     R.java into GEN_DIR for the app package (MANIFEST),
#     for EXTRA_R_PACKAGES (colon separated) and for the package of every AAR that has resources.
#     One aapt run: every R class has the same ids, all `static final` (switch/case and
#     @BindView(R.id.x) need constants).
set -euo pipefail
shopt -s nullglob
AAPT=${AAPT:-aapt}
for v in AAR_LIST AARS_DIR CLASSES_DIR TEST_CLASSES_DIR MANIFEST APP_RES FRAMEWORK_RES GEN_DIR RES_APK LOCAL_REPO; do
  [ -n "${!v:-}" ] || { echo "android-resources.sh: $v not set" >&2; exit 2; }
done
command -v "$AAPT" >/dev/null || { echo "android-resources.sh: no aapt; apt-get install aapt android-framework-res" >&2; exit 2; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: no $FRAMEWORK_RES; apt-get install android-framework-res" >&2; exit 2; }

# extract ZIP $1 into dir $2, without META-INF
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || unzip -qq -o "$1" -d "$2"
  else   # JDK jar: works, but also leaves empty top-level copies of the res/ sub-dirs
    (cd "$2" && "${JAR:-jar}" xf "$1") && rm -rf "$2/META-INF"
  fi
}

# dir name for an AAR path in the local repo: .../androidx/core/core/1.5.0/core-1.5.0.aar -> androidx.core.core.1.5.0
aar_dir() { local rel=${1#"$LOCAL_REPO"/}; echo "$AARS_DIR/$(dirname "$rel" | tr / .)"; }

# one path a line; build-classpath's file has no final newline, and `read` drops an unterminated last line
read_list() { if [ -f "$1" ]; then { tr ':' '\n' <"$1"; echo; } | sed '/^$/d'; fi; }

unpack_aars() {   # $1 list file, $2 classes dir
  local f d j x
  while IFS= read -r f; do
    d=$(aar_dir "$f")
    [ -f "$d/.unpacked" ] && continue
    rm -rf "$d"; extract "$f" "$d"
    # AARs built for aapt2 use res syntax that aapt v1 rejects; rewrite the unpacked copy:
    #  <id name="x"/>  -> <item type="id" name="x"/>     (aapt v1: "Found tag id where item is expected")
    #  <attr name="android:alpha" format="float"/> -> no format on android: attrs
    #                                                 (aapt v1: 'Attribute "android:alpha" has already been defined')
    for x in "$d"/res/values*/*.xml; do
      [ -f "$x" ] || continue
      perl -0pi -e 's{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
                    s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*")}{<attr$1$2}g;
                    s{<attr\b([^>]*?\bname="android:[^"]*")([^>]*?)\s+format="[^"]*"}{<attr$1$2}g' "$x"
    done
    #  "@id/x" used before x's "@+id/x" (aapt2 allows forward references, aapt v1:
    #  "No resource found that matches the given name (at 'checkedButton' with value '@id/...')")
    for x in "$d"/res/*/*.xml; do
      case "$x" in */res/values*) continue;; esac
      [ -f "$x" ] && perl -pi -e 's{"\@id/}{"\@+id/}g' "$x"
    done
    touch "$d/.unpacked"
  done < <(read_list "$1")
  # (re)extract the classes whenever the list of AARs changed (a version bump, or a fresh target/)
  if ! cmp -s "$1" "$2/.aar-list" 2>/dev/null; then
    while IFS= read -r f; do
      d=$(aar_dir "$f")
      for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$2"; done
    done < <(read_list "$1")
    cp "$1" "$2/.aar-list"
  fi
}

mkdir -p "$AARS_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
unpack_aars "$AAR_LIST" "$CLASSES_DIR"
[ -n "${TEST_AAR_LIST:-}" ] && unpack_aars "$TEST_AAR_LIST" "$TEST_CLASSES_DIR"

# resources: app first (first -S wins), then each main AAR (test AARs' res are not needed)
res_args=(-S "$APP_RES")
pkgs=()
[ -n "${EXTRA_R_PACKAGES:-}" ] && IFS=: read -r -a pkgs <<<"$EXTRA_R_PACKAGES"
while IFS= read -r f; do
  d=$(aar_dir "$f")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then   # R.txt empty: no resources, no R needed
    p=$(tr '\n' ' ' <"$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && pkgs+=("$p")
  fi
done < <(read_list "$AAR_LIST")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# skip aapt when nothing it reads has changed (the R.java files then stay untouched too)
stamp="$(dirname "$RES_APK")/aapt-inputs.txt"
asset_args=(); watch=("$APP_RES" "$MANIFEST")
if [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ]; then asset_args=(-A "$ASSETS_DIR"); watch+=("$ASSETS_DIR"); fi
inputs=$(printf '%s\n' "${res_args[@]}" "${asset_args[@]}" "$extra" "$MANIFEST" "$FRAMEWORK_RES")
if [ -f "$RES_APK" ] && [ -d "$GEN_DIR" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] \
   && [ -z "$(find -L "${watch[@]}" -newer "$RES_APK" -print -quit)" ]; then
  echo "aapt: $RES_APK is up to date"
  exit 0
fi

rm -rf "$GEN_DIR" "$stamp"
mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R packages: $extra"
# --no-version-vectors: keep <vector> drawables in drawable/ as written (what AppCompat's
#   VectorDrawableCompat wants below API 21) instead of a stripped drawable/ + drawable-v21/ copy
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_DIR" \
  --extra-packages "$extra" \
  -F "$RES_APK"
# aapt's R.java is ~80% javadoc (styleable tables); both kotlinc (reads every Java source root)
# and javac get several times faster without it
find "$GEN_DIR" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +  # (find takes any {} as its own: no s{}{} here)
printf '%s\n' "$inputs" >"$stamp"
echo "aapt: wrote $RES_APK ($(stat -c %s "$RES_APK") bytes), $(find "$GEN_DIR" -name R.java | wc -l) R.java files"
