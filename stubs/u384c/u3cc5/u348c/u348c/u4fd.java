// Stand-in for the renamed OAID library's result callback: the device's OAID, or the reason there is none.
package u384c.u3cc5.u348c.u348c;

public interface u4fd {
    /** The OAID. */
    void 㒌(String oaid);

    /** No OAID could be had. */
    void ӽ(Exception e);
}
