package app.util.regex

/**
 * Returns the group with the given [name],
 * or `null` if such a group is absent in the match
 * or there is no group with the given name in the corresponding regex.
 *
 * @throws UnsupportedOperationException if retrieving groups by name isn't supported on this platform.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? {
    // A collection without named-group support throws instead of returning null. A null result
    // therefore always means the group or the name is absent.
    return (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform."))[name]
}
