#!/usr/bin/env bash
# The start command: builds the app, starts the shop server stand-in and runs the app in
# Robolectric from its launcher activity, driven by commands on standard input (see AppHost.java).
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/host-classpath.txt >&2
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/host-classpath.txt)" \
  com.dalsaza.umgg.host.AppHost
