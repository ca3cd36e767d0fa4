package com.dorviza.patientapp.manager;

import android.content.Context;
import android.text.TextUtils;

import app.obbemex.ObbeMexRequest;

import com.dorviza.patientapp.access.OfflineObbeMexDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PatientInfoData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import audit.AuditRequestBuilder;

import net.sqlcipher.Cursor;

import auditservice.AuditUploader;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Records logon and logout rows in OfflineObbeMex and uploads the unsynced ones. Each public
 * method runs on a shared single-thread executor, so the database work stays off the caller's thread.
 */
public class ObbeMexManager implements BrandResponseListener {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private List<PatientInfoData> sentAudits;

    public ObbeMexManager(Context context) {
        this.context = context;
    }

    /**
     * An empty list sends nothing and triggers no listener callback, so the rows stay unsynced.
     */
    private void sendAudits(List<PatientInfoData> audits) {
        if (!audits.isEmpty()) {
            sentAudits = audits;
            ObbeMexRequest request = AuditRequestBuilder.buildRequest( audits );
            AuditUploader uploader = new AuditUploader( context, true );
            uploader.setListener( this );
            uploader.upload( request );
        }
    }


    /**
     * Rows not yet synced, and rows with any other LogoutMode value, including one never set, are
     * kept.
     */
    private void deleteLoggedOutAudits() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        new OfflineObbeMexDao( sql ).deleteWhere("SyncStatus = 1 AND ( LogoutMode = 'Online' OR LogoutMode = 'Offline' ) ", new String[0]);
    }

    private List<PatientInfoData> loadUnsyncedAudits() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        return new OfflineObbeMexDao( sql ).selectWhere("SyncStatus = 0 ", "" );
    }


    private int channelTypeCode(String type) {
        return AppUtils.findCodeIdInList(type);
    }

    /**
     * Picks the row with the highest PatientOfflineObbeMexId, or null when the table is empty.
     */
    private PatientInfoData loadLatestAudit() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        List<PatientInfoData> list = new OfflineObbeMexDao( sql ).selectWhere(
                "PatientOfflineObbeMexId = " +
                        "(SELECT MAX ( PatientOfflineObbeMexId ) FROM OfflineObbeMex )", "" );
        if( !list.isEmpty() )return list.get( list.size() - 1 );
        else return null;
    }

    private void insertAudit(PatientInfoData audit) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        new OfflineObbeMexDao( sql ).insertEntity( audit );
    }

    /**
     * End date and address start as null so that updateLatestLogout can treat the row as still
     * open. Offset is 1 only for channel "Offline" in any case; null counts as not offline.
     */
    private void insertObbeMex(Date start, String channelType, int progressLevel, boolean locked) {
        PatientInfoData audit = new PatientInfoData();
        audit.setStartDate( start );
        audit.setEndDate( null );
        audit.setName( channelType );
        audit.setAddress( null );
        audit.setStatus( progressLevel );
        audit.setPageCount( locked ? 1 : 0 );
        audit.setNote("");
        audit.setLimit( 0 );
        if( channelType != null && channelType.equalsIgnoreCase("Offline") ) {
            audit.setOffset( 1 );
        }
        else {
            audit.setOffset( 0 );
        }
        audit.setTotal( 0 );
        insertAudit( audit );
    }


    /**
     * Order matters: the rows the upload sent are marked synced first, and only then are the
     * synced logged-out rows deleted, so an open logon row survives with SyncStatus 1. A row
     * recorded or logged out while the upload was in flight stays unsynced for the next sync.
     */
    private void finishSync() {
        markAllSynced();
        deleteLoggedOutAudits();
    }

    private void sendUnsyncedAudits() {
        sendAudits( loadUnsyncedAudits() );
    }

    /**
     * The row is matched by the id that getClaimId returns.
     */
    private void updateAudit( PatientInfoData audit ) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        new OfflineObbeMexDao( sql )
                .updateEntity( audit, "PatientOfflineObbeMexId = " + audit.getClaimId(), new String[0] );
    }

    // Closes the most recent logon entry that has no logout date yet
    private void updateLatestLogout( Date logoutTime, String channelType, boolean explicitLogout ) {
        PatientInfoData audit = loadLatestAudit();
        // A latest row that is already closed is left alone, so a second logout without a new
        // logon changes nothing.
        if( audit != null && audit.getEndDate() == null ) {
            audit.setEndDate( logoutTime );
            audit.setAddress( channelType );
            audit.setRank( 0 );
            if( explicitLogout ) {
                audit.setLimit( channelTypeCode("LL") );
            }
            else {
                audit.setLimit( channelTypeCode("LT") );
            }
            // With no note, Offline gives offset 1 and total 0. With a note, Offline gives offset
            // 0 and total 1. Online is always 0 and 0.
            if( TextUtils.isEmpty( audit.getNote() ) ) {
                if( channelType != null && channelType.equalsIgnoreCase("Offline") ) {
                    audit.setOffset( 1 );
                }
                else {
                    audit.setOffset( 0 );
                }
                audit.setTotal( 0 );
            }
            else {
                if( channelType != null && channelType.equalsIgnoreCase("Offline") ) {
                    audit.setOffset( 0 );
                    audit.setTotal( 1 );
                }
                else {
                    audit.setOffset( 0 );
                    audit.setTotal( 0 );
                }
            }
            updateAudit( audit );
        }
    }

    private void markAllSynced() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        // Each sent row is matched with the logout date it was sent with, as a logout since then
        // changes it (0 stands for none, as the DAO writes it).
        String sqlQuery = "UPDATE OfflineObbeMex SET SyncStatus = 1 WHERE PatientOfflineObbeMexId = ? AND LogoutDate = ?";
        for( PatientInfoData audit : sentAudits ) {
            // The UPDATE goes through query(). moveToFirst steps the cursor so the statement runs, and
            // try-with-resources closes the cursor.
            try(Cursor cursor = (Cursor) sql.query( sqlQuery, new Object[] { audit.getClaimId(),
                    audit.getEndDate() == null ? 0L : audit.getEndDate().getTime() } ) ){
                if( cursor != null )cursor.moveToFirst();
            }
        }
    }

    private void logoutWithConnectivity( boolean explicitLogout ) {
        // The logout mode comes from connectivity at logout time, not at logon.
        if( NetworkUtils.isOnline( context ) ) {
            updateLatestLogout( new Date(), "Online", explicitLogout );
        }
        else {
            updateLatestLogout( new Date(), "Offline", explicitLogout );
        }
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Only a successful upload marks rows synced. onError leaves them unsynced, so the next
        // syncAudits sends them again.
        if( isSuccess ) {
            EXECUTOR.execute( this::finishSync );
        }
    }

    @Override
    public void onError(String serviceName, List list) {

    }

    /**
     * All calls share one single-thread executor, so a logon and a logout issued close together
     * run in the order they were issued.
     */
    public void recordLogon(final Date start, final String channelType, final int progressLevel, final boolean locked) {
        EXECUTOR.execute(() -> insertObbeMex( start, channelType, progressLevel, locked ));
    }

    public void recordLogout(final boolean explicitLogout) {
        EXECUTOR.execute(() -> logoutWithConnectivity( explicitLogout ));
    }

    public void syncAudits() {
        EXECUTOR.execute(this::sendUnsyncedAudits);
    }
}
