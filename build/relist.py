#!/usr/bin/env python3
"""Recomputes build/excluded.txt after mends: takes off the list every file that the whole-tree probe
finds free of errors, then compiles with Maven and puts back each file that fails, until the build
passes. Lines that name the library copies and the Hilt metadata copies (README) stay. Run from the
project root after `python3 build/probe.py --files`:

    python3 build/relist.py
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
LIST = os.path.join(ROOT, 'build/excluded.txt')
KEEP = ('okhttp3/', 'retrofit2/', 'androidx/work/', 'com/airbnb/', 'org/jsoup/', 'com/google/android/gms/ads/',
        'dagger/', 'compose/', 'app/pair/', 'com/dorviza/patientapp/app/AppAggregatedDeps.java')
sys.path.insert(0, os.path.join(ROOT, 'build'))
import android  # noqa: E402


def all_files():
    out = []
    for dirpath, _, files in os.walk(SRC):
        out += [os.path.relpath(os.path.join(dirpath, f), SRC) for f in files if f.endswith(('.java', '.kt'))]
    return sorted(out)


def write(header, excluded, files):
    # a folder whose every file is out is one line
    dirs = {}
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            dirs.setdefault('/'.join(parts[:i]) + '/', []).append(f)
    lines, covered = [], set()
    for d in sorted(dirs):
        if any(d.startswith(c) for c in covered):
            continue
        if all(f in excluded for f in dirs[d]):
            covered.add(d)
            lines.append(d)
    lines += [f for f in sorted(excluded) if not any(f.startswith(c) for c in covered)]
    lines += [k for k in KEEP if k not in lines and not any(k.startswith(c) for c in covered)]
    open(LIST, 'w').write(header + '\n'.join(sorted(lines)) + '\n')


def main():
    text = open(LIST).read()
    header = ''.join(l + '\n' for l in text.splitlines() if l.startswith('#'))
    pats = android.excluded_patterns()
    files = all_files()
    before = {f for f in files if android.is_excluded(f, pats)}
    probe = {l.split(' ', 1)[1].strip() for l in open(os.path.join(ROOT, 'target/probe/errors-by-file.txt'))}
    excluded = {f for f in files if f in probe or android.is_excluded(f, list(KEEP))}
    for i in range(40):
        write(header, excluded, files)
        r = subprocess.run(['mvn', '-B', '-q', 'clean', 'compile'], cwd=ROOT, capture_output=True, text=True)
        if r.returncode == 0:
            break
        out = r.stdout + r.stderr
        bad = set()
        for m in re.finditer(r'(?:target/built-sources|src/main/java)/(\S+?\.(?:java|kt))', out):
            if m.group(1) in files:
                bad.add(m.group(1))
        if not bad - excluded:
            sys.exit(out[-4000:])
        print(f'round {i}: {len(bad - excluded)} more out', flush=True)
        excluded |= bad
    regress = sorted((set(files) - before) & excluded)
    print(f'built {len(files) - len(excluded)} of {len(files)}; out {len(excluded)} (was {len(before)})')
    for f in regress:
        print('was built, now out:', f)


if __name__ == '__main__':
    main()
