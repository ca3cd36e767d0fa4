/*
 * Tree node that can be written with Java serialization. Both children and links hold TreeNode
 * references, so serializing one node also writes every node reachable through those lists.
 */
package com.dorviza.upadac.pojo

class TreeNode : java.io.Serializable {
    var weight: Int = 0
    var createdAt: Long = 0
    var count: Int = 0
    var code: Int = 0
    var updatedAt: Long = 0
    var rank: Int = 0
    var limit: Int = 0
    var level: Int = 0
    var depth: Int = 0
    var active: Boolean = false
    var position: Int = 0
    var slot: Int = 0
    var flags: Int = 0
    var label: String? = null
    var description: String? = null
    var children: ArrayList<TreeNode> = ArrayList()
    var links: ArrayList<TreeNode> = ArrayList()
    var version: Int = 0

    /**
     * Sets eight fields; the rest keep their defaults, including empty children and links lists.
     */
    constructor(code: Int, label: String?, weight: Int, limit: Int, rank: Int, createdAt: Long, description: String?, depth: Int) {
        this.code = code
        this.label = label
        this.weight = weight
        this.limit = limit
        this.rank = rank
        this.createdAt = createdAt
        this.description = description
        this.depth = depth
        this.slot = slot
    }

    constructor() {
    }
}
