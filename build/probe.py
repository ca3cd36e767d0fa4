#!/usr/bin/env python3
"""The whole-tree probe: compiles every first-commit file whatever build/excluded.txt says, goes on past
Kotlin errors to javac, and prints the error count per folder. Run from the project root:

    python3 build/probe.py            # counts per folder
    python3 build/probe.py --files    # also target/probe/errors-by-file.txt, one 'count path' a line

Kotlin's errors come first (kotlinc sees the Java sources too); javac then compiles the Java files
against what Kotlin could compile, the R classes and stubs/, and goes on to check members past errors
(-XDshould-stop.ifError=FLOW).
"""
import collections, fcntl, glob, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
OUT = os.path.join(TARGET, 'probe')
SOURCES = os.path.join(TARGET, 'probe-sources')
M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
KOTLIN = '2.0.21'


def sh(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def jar(group, artifact, version):
    return f"{M2}/{group.replace('.', '/')}/{artifact}/{version}/{artifact}-{version}.jar"


def folder(rel):
    parts = rel.split('/')[:-1]
    depth = 4 if parts[:3] in (['com', 'dorviza', 'patientapp'], ['com', 'dorviza', 'kotlin']) else \
        3 if parts[:1] == ['com'] else 2
    return '/'.join(parts[:depth]) or '.'


def slot():
    # At most three probes at once on this machine (each takes about 3.5 GB).
    while True:
        for i in range(3):
            fh = open(f'/tmp/probe-slot-{i}', 'w')
            try:
                fcntl.flock(fh, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return fh
            except OSError:
                fh.close()
        time.sleep(5)


def main():
    os.makedirs(OUT, exist_ok=True)
    held = slot()
    r = sh(['mvn', '-B', '-q', 'generate-sources', 'dependency:build-classpath',
            '-Dmdep.outputFile=' + os.path.join(OUT, 'classpath.txt')])
    if r.returncode != 0:
        sys.exit(r.stdout[-5000:] + r.stderr[-5000:])
    sh(['python3', 'build/android.py', '--all'], check=True)
    cp = [open(os.path.join(OUT, 'classpath.txt')).read().strip(), os.path.join(TARGET, 'classes')]
    roots = [SOURCES, os.path.join(TARGET, 'generated-sources/r'), os.path.join(ROOT, 'stubs')]
    roots = [d for d in roots if os.path.isdir(d)]
    errors = collections.Counter()

    def count(path, kind):
        path = os.path.realpath(path)
        rel = os.path.relpath(path, os.path.join(ROOT, 'src/main/java'))
        if rel.startswith('..'):
            rel = os.path.relpath(path, ROOT)
        errors[(rel, kind)] += 1

    # Kotlin
    kt_out = os.path.join(OUT, 'kotlin-classes')
    compiler_cp = ':'.join([jar('org.jetbrains.kotlin', a, KOTLIN) for a in
                            ('kotlin-compiler', 'kotlin-stdlib', 'kotlin-script-runtime',
                             'kotlin-reflect', 'kotlin-daemon-embeddable')] +
                           [jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
                            jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.6.4'),
                            jar('org.jetbrains', 'annotations', '13.0')])
    plugins = [os.path.join(TARGET, 'kotlin-plugins', p) for p in
               (f'kotlin-compose-compiler-plugin-{KOTLIN}.jar', 'kotlin-parcelize-compiler.jar')]
    # Kotlin writes nothing if any file fails: rounds leave the failing .kt files out until the rest
    # compiles, so that javac sees the Kotlin classes that do compile.
    kt_files = [f for d in roots for f in glob.glob(os.path.join(d, '**/*.kt'), recursive=True)]
    java_dirs = roots
    log = ''
    for _ in range(6):
        kt = sh(['java', '-Xmx3g', '-cp', compiler_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                 '-d', kt_out, '-cp', ':'.join(cp), '-jvm-target', '17', '-no-stdlib', '-nowarn',
                 '-Xjvm-default=all', '-Xskip-metadata-version-check',
                 '-Xnullability-annotations=@android.annotation:warn'] + ['-Xplugin=' + p for p in plugins] +
                [f for d in java_dirs for f in glob.glob(os.path.join(d, '**/*.java'), recursive=True)] + kt_files)
        log += kt.stdout + kt.stderr
        bad = {os.path.realpath(os.path.join(ROOT, m.group(1))) for m in
               re.finditer(r'^(?:e: file://)?(\S+?\.kt):\d+:\d+: error:', kt.stdout + kt.stderr, re.M)}
        if kt.returncode == 0 or not bad:
            break
        kt_files = [f for f in kt_files if os.path.realpath(f) not in bad]
    open(os.path.join(OUT, 'kotlin.log'), 'w').write(log)
    for m in re.finditer(r'^(?:e: file://)?(\S+?\.(?:kt|java)):\d+:\d+: error:', log, re.M):
        count(os.path.join(ROOT, m.group(1)), 'kotlin')
    kt = subprocess.CompletedProcess([], 0, log, '')
    other = re.findall(r'^(?:error|exception): .*', kt.stdout + kt.stderr, re.M)
    # javac
    java_files = []
    for d in roots:
        java_files += glob.glob(os.path.join(d, '**/*.java'), recursive=True)
    argfile = os.path.join(OUT, 'sources.txt')
    open(argfile, 'w').write('\n'.join(java_files))
    jc = sh(['javac', '-J-Xmx3g', '-proc:none', '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
             '-d', os.path.join(OUT, 'java-classes'), '-cp', ':'.join(cp + [kt_out]), '@' + argfile])
    open(os.path.join(OUT, 'javac.log'), 'w').write(jc.stdout + jc.stderr)
    for m in re.finditer(r'^(/\S+?\.java):\d+: error:', jc.stdout + jc.stderr, re.M):
        count(m.group(1), 'javac')

    by_folder = collections.Counter()
    for (rel, kind), n in errors.items():
        by_folder[(folder(rel), kind)] += n
    width = max([len(f) for f, _ in by_folder] + [10])
    print(f"{'folder':<{width}}  kotlin   javac")
    for f in sorted({f for f, _ in by_folder}):
        print(f"{f:<{width}}  {by_folder[(f, 'kotlin')]:>6}  {by_folder[(f, 'javac')]:>6}")
    total_k = sum(n for (_, k), n in errors.items() if k == 'kotlin')
    total_j = sum(n for (_, k), n in errors.items() if k == 'javac')
    print(f"{'total':<{width}}  {total_k:>6}  {total_j:>6}")
    for line in other[:5]:
        print('kotlinc:', line)
    if '--files' in sys.argv:
        per_file = collections.Counter()
        for (rel, _), n in errors.items():
            per_file[rel] += n
        with open(os.path.join(OUT, 'errors-by-file.txt'), 'w') as fh:
            for rel, n in sorted(per_file.items()):
                fh.write(f'{n} {rel}\n')
        print('per file: target/probe/errors-by-file.txt')


if __name__ == '__main__':
    main()
