#!/usr/bin/env bash
# Kotlin side of the Maven build (exec-maven-plugin, process-sources): kotlinc 1.7.22 with the
# Android-extensions plugin compiles the Kotlin files of the parts in the build (KOTLIN_SOURCES,
# space separated, relative to the project) into KOTLIN_OUT, reading every Java source root for
# symbols; the classes are then copied into CLASSES_DIR, where javac finds them.
# kotlinc's -d is not CLASSES_DIR on purpose: kotlinc 1.7 can't see nested classes in its own
# output directory when that directory is also on its class path (the AAR classes are there).
set -euo pipefail
for v in KOTLINC_DIR JARS_LIST CLASSES_DIR KOTLIN_OUT JAVA_ROOTS APP_RES APP_PACKAGE BASEDIR; do
  [ -n "${!v:-}" ] || { echo "kotlin-compile.sh: $v not set" >&2; exit 2; }
done
cd "$BASEDIR"
sources=()
for s in ${KOTLIN_SOURCES:-}; do
  if [ -d "$s" ]; then while IFS= read -r f; do sources+=("$f"); done < <(find "$s" -name '*.kt' | sort)
  elif [ -f "$s" ]; then sources+=("$s"); fi
done
if [ ${#sources[@]} -eq 0 ]; then echo "kotlinc: no Kotlin sources in the build"; exit 0; fi
compiler=$(find "$KOTLINC_DIR" -name '*.jar' ! -name 'kotlin-android-extensions-*' | paste -sd: -)
kae=$(find "$KOTLINC_DIR" -name 'kotlin-android-extensions-*.jar')
cp="$CLASSES_DIR:$({ tr ':' '\n' <"$JARS_LIST"; echo; } | sed '/^$/d' | paste -sd: -)"
rm -rf "$KOTLIN_OUT"; mkdir -p "$KOTLIN_OUT"
echo "kotlinc: ${#sources[@]} Kotlin files"
printf '%s\n' "${sources[@]}" > "$KOTLIN_OUT.sources"
java -Xmx3g -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -cp "$cp" -jvm-target 17 \
  -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:warn \
  -Xjava-source-roots="$JAVA_ROOTS" \
  -Xplugin="$kae" \
  -P "plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE,plugin:org.jetbrains.kotlin.android:variant=main;$APP_RES" \
  -nowarn -d "$KOTLIN_OUT" @"$KOTLIN_OUT.sources"
cp -r "$KOTLIN_OUT"/. "$CLASSES_DIR"/
