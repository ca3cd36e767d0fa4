/*
 * Copies a node tree into a fresh document, keeping only what the held policy accepts and counting
 * everything it drops. A visitor walks the source tree once and appends copies to a moving
 * destination cursor. On entering an accepted element, that element's copy becomes the cursor, and
 * on leaving it the cursor steps back to its parent. Element copies come from e, which filters
 * attributes and then adds the policy's enforced ones. c returns the copy, while f and g only
 * report whether the count stayed at zero and a second check passed.
 */
package org.jsoup.safety;

import java.util.List;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.ParseErrorList;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public class a_2 {
    /**
     * Policy consulted for every tag, attribute and enforced-attribute decision; it is set once,
     * in the constructor.
     */
    private org.jsoup.safety.b_2 a;

    public a_2(org.jsoup.safety.b_2 policy) {
        Validate.j(policy);
        this.a = policy;
    }

    // Copies the allowed nodes below root into destination and returns how many were dropped.
    private int d(Element root, Element destination) {
        // A new visitor starts its count at zero on each call, so counts never carry over between
        // runs.
        b_2 visitor = new b_2(root, destination);
        NodeTraversor.c(visitor, root);
        return visitor.a;
    }

    // Builds a copy of the element that keeps only the allowed attributes plus the enforced ones.
    private c_2 e(Element source) {
        String sourceTagName = source.F2();
        Attributes destAttrs = new Attributes();
        // Uses the same tag name and m() value as the source but a new attribute set, so the copy
        // shares no attributes object with the source.
        Element dest = new Element(Tag.s(sourceTagName), source.m(), destAttrs);
        int numDiscarded = 0;

        // Each rejected attribute adds one; for example, three attributes with one rejected gives
        // numDiscarded 1.
        for (Attribute attr : source.k()) {
            if (this.a.h(sourceTagName, source, attr)) {
                destAttrs.w0(attr);
            } else {
                numDiscarded++;
            }
        }

        // Merged in after filtering, so enforced attributes appear even when the source had none,
        // and they never count as discards.
        Attributes enforcedAttrs = this.a.g(sourceTagName);
        destAttrs.p(enforcedAttrs);
        return new c_2(dest, numDiscarded);
    }

    public Document c(Document dirty) {
        Validate.j(dirty);
        Document clean = Document.W2(dirty.m());
        // When the dirty side has no Q2() element, nothing is copied into the new document.
        if (dirty.Q2() != null) {
            d(dirty.Q2(), clean.Q2());
        }

        return clean;
    }

    public boolean f(Document dirty) {
        Validate.j(dirty);
        Document clean = Document.W2(dirty.m());
        int numDiscarded = d(dirty.Q2(), clean.Q2());
        // True needs both a zero drop count and an empty r() from a3().
        return numDiscarded == 0 && dirty.a3().r().isEmpty();
    }

    public boolean g(String bodyHtml) {
        Document clean = Document.W2("");
        Document dirty = Document.W2("");
        // Parse errors are collected so that a malformed fragment gives false even when no node is
        // dropped.
        ParseErrorList errorList = ParseErrorList.n(1);
        List<Node> nodes = Parser.h(bodyHtml, dirty.Q2(), "", errorList);
        // The parsed nodes are inserted at index 0 before the walk so that the visitor reaches
        // them.
        dirty.Q2().Q1(0, nodes);
        int numDiscarded = d(dirty.Q2(), clean.Q2());
        return numDiscarded == 0 && errorList.isEmpty();
    }

    private final class b_2 implements NodeVisitor {
        /**
         * Running count of dropped nodes and attributes, which d reads after the walk.
         */
        private int a = 0;
        private final Element b;
        /**
         * Cursor: the destination element that new copies are appended to.
         */
        private Element c;

        private b_2(Element root, Element destination) {
            this.b = root;
            this.c = destination;
        }

        @Override
        public void a(Node source, int depth) {
            // Leaving a copied element: continue in its parent.
            if (source instanceof Element && a_2.this.a.i(source.M())) {
                this.c = this.c.T();
            }

        }

        @Override
        public void b(Node source, int depth) {
            if (source instanceof Element) {
                Element el = (Element) source;
                // An accepted element's copy is appended, its rejected attributes are added to the
                // count, and the copy becomes the cursor for its children.
                if (a_2.this.a.i(el.d2())) {
                    c_2 result = a_2.this.e(el);
                    Element destChild = result.a;
                    this.c.C0(destChild);
                    this.a += result.b;
                    this.c = destChild;
                } else if (source != this.b) {
                    ++this.a;
                }
            } else if (source instanceof TextNode) {
                TextNode sourceText = (TextNode) source;
                // Text is copied whatever element it sits in.
                TextNode destText = new TextNode(sourceText.A0());
                this.c.C0(destText);
            } else if (source instanceof DataNode && a_2.this.a.i(source.T().M())) {
                DataNode sourceData = (DataNode) source;
                DataNode destData = new DataNode(sourceData.A0());
                this.c.C0(destData);
            } else {
                ++this.a;
            }

        }
    }

    /**
     * Pairs an element copy with the number of its source's attributes that were rejected.
     */
    private static class c_2 {
        Element a;
        int b;

        c_2(Element element, int removedCount) {
            this.a = element;
            this.b = removedCount;
        }
    }
}
