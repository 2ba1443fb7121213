// Stand-in for the support library's local broadcast manager under its obfuscated name, which no
// registry serves. Only its type is used, so it has no members.
package android.support.v4.content;

public class c {
}
