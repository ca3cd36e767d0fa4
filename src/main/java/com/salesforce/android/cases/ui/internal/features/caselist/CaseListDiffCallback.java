/*
 * Tells DiffUtil how two snapshots of case items line up. Two entries are the same item when their
 * messages share a non-null id. They have the same contents when the items are equal. The list
 * sizes come straight from the two lists, and each item comparison is logged at debug level.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.salesforce.android.cases.core.model.CaseMessage;
import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import viewmodel.CaseItem;

import java.util.List;

public class CaseListDiffCallback extends DiffUtil.Callback {

    private final List<CaseItem> oldCases;
    private final List<CaseItem> newCases;

    private final Logger logger = LoggerFactory.getLogger(CaseListDiffCallback.class);


    public CaseListDiffCallback(@NonNull List<CaseItem> oldCases, @NonNull List<CaseItem> newCases) {
        this.oldCases = oldCases;
        this.newCases = newCases;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final CaseItem oldItem = oldCases.get(oldItemPosition);
        final CaseItem newItem = newCases.get(newItemPosition);
        // DiffUtil calls this only for pairs that areItemsTheSame matched; false makes the row a
        // change, so it is bound again instead of removed and inserted.
        final boolean areEqual = newItem.equals(oldItem);

        if (!areEqual) {
            logger.debug("Case List Contents Differ: old {}, new {}", oldItemPosition, newItemPosition);
        }
        return areEqual;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final CaseMessage oldMessage = oldCases.get(oldItemPosition).getMessage();
        final CaseMessage newMessage = newCases.get(newItemPosition).getMessage();
        // A new message without an id never matches anything, so such an entry is treated as a
        // removal of the old row plus an insertion. The old id is passed to equals, so a null old
        // id also yields false.
        boolean same = newMessage.getId() != null && newMessage.getId().equals(oldMessage.getId());
        logger.debug("old {}, new {}, areItemsTheSame: {}", oldItemPosition, newItemPosition,same);
        return same;
    }

    @Override
    public int getNewListSize() {
        return newCases.size();
    }

    @Override
    public int getOldListSize() {
        return oldCases.size();
    }
}
