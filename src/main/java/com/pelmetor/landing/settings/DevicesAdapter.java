/*
 * Lists devices in a `RecyclerView` with two-step removal. A first click on a row selects it: that
 * row turns white, shows a prompt and switches its remove icon, while the other rows turn gray. A
 * second click on the same row hands the device to the removal listener. Focus leaving the
 * selected row clears the selection. The list shrinks only when the caller later calls
 * `removeDevice`, and every state change rebinds all rows through `notifyDataSetChanged`.
 */
package com.pelmetor.landing.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.common.api.models.Device;
import com.pelmetor.databinding.LayoutManageDevicesItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * The adapter owns this list; `setData` copies into it rather than keeping the caller's list.
     */
    List<Device> mDevices = new ArrayList<>();
    /**
     * Null means no row is selected; rows are matched against it by reference, not by `equals`.
     */
    Device mSelDevice;
    /**
     * Must be set before the first bind, because `onBindViewHolder` calls `equals` on it for every
     * row.
     */
    String mThisDeviceId;
    int mGrayColor, mWhiteColor;
    ColorStateList mNormalColor;
    OnDeviceRemovedListener mListener;

    public interface OnDeviceRemovedListener {
        void onDeviceRemove(Device device);
    }

    View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // Only the selected row losing focus clears the selection; focus changes on other rows
            // leave it in place.
            if (!hasFocus && mSelDevice != null && holder.device == mSelDevice) {
                mSelDevice = null;
                notifyDataSetChanged();
            }
        }
    };

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // While a row is selected, a click on a different row does nothing, so the selection
            // must first be cleared by moving focus off the selected row.
            if (mSelDevice == null) {
                mSelDevice = holder.device;
                notifyDataSetChanged();
            } else if (mSelDevice == holder.device && mListener != null) {
                mListener.onDeviceRemove(mSelDevice);
            }
        }
    };

    public DevicesAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Stable ids let `RecyclerView` keep rows matched to devices across the full-list
        // refreshes this adapter triggers.
        setHasStableIds(true);
        mGrayColor = ContextCompat.getColor(mContext, R.color.gray_ac);
        mNormalColor = ContextCompat.getColorStateList(mContext, R.color.white_to_blue_selector);
        mWhiteColor = ContextCompat.getColor(mContext, R.color.white);
    }

    public void setOnDeviceRemovedListener(OnDeviceRemovedListener listener) {
        mListener = listener;
    }

    public void setThisDeviceId(String deviceId) {
        mThisDeviceId = deviceId;
    }

    public void removeDevice(Device device) {
        // `indexOf` and `remove` both match by `equals`; a device not in the list is ignored and
        // the selection is kept.
        int index = mDevices.indexOf(device);
        if (index >= 0) {
            mSelDevice = null;
            mDevices.remove(device);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutManageDevicesItemBinding binding = DataBindingUtil.inflate(
                mInflater, R.layout.layout_manage_devices_item, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        binding.getRoot().setOnClickListener(mClickListener);
        binding.getRoot().setOnFocusChangeListener(mFocusListener);
        // All rows share the same click and focus listeners, which read this tag to find the row's
        // holder and device.
        binding.getRoot().setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.device = mDevices.get(position);
        // Labels follow the position, so position 0 shows as device 1, and after a removal the
        // rows below it renumber.
        holder.binding.deviceLabel.setText(mContext.getString(R.string.device_nb, position + 1));
        // The row whose `key` equals the id from `setThisDeviceId` gets the "this device" text
        // appended to its name.
        holder.binding.deviceName.setText(mThisDeviceId.equals(holder.device.key) ?
                holder.device.getName() + " ("+ mContext.getString(R.string.this_device) +")" :
                holder.device.getName());
        // With no selection, every row uses the normal color selector and the default remove icon.
        if (mSelDevice == null) {
            holder.binding.deviceLabel.setTextColor(mNormalColor);
            holder.binding.deviceLabel.setSelected(false);
            holder.binding.deviceName.setTextColor(mNormalColor);
            holder.binding.deviceName.setSelected(false);
            holder.binding.prompt.setVisibility(View.GONE);
            holder.binding.removeBtn.setImageResource(R.drawable.ic_close_x);
        } else {
            // With a selection, only the selected row is highlighted and prompts; all other rows
            // are dimmed to gray.
            if (mSelDevice == holder.device) {
                holder.binding.prompt.setVisibility(View.VISIBLE);
                holder.binding.deviceLabel.setTextColor(mWhiteColor);
                holder.binding.deviceName.setTextColor(mWhiteColor);
                holder.binding.deviceLabel.setSelected(true);
                holder.binding.deviceName.setSelected(true);
                holder.binding.removeBtn.setImageResource(R.drawable.ic_close);
            } else {
                holder.binding.prompt.setVisibility(View.GONE);
                holder.binding.deviceLabel.setTextColor(mGrayColor);
                holder.binding.deviceName.setTextColor(mGrayColor);
                holder.binding.deviceLabel.setSelected(false);
                holder.binding.deviceName.setSelected(false);
                holder.binding.removeBtn.setImageResource(R.drawable.ic_close_x);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the hash of the device's `id`, so the same device keeps the same item id
        // across `setData` calls.
        return mDevices.get(position).id.hashCode();
    }

    public void setData(List<Device> devices) {
        // New data always clears the selection; a null list leaves the adapter empty.
        mSelDevice = null;
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutManageDevicesItemBinding binding;
        /**
         * Set on each bind and read by the shared listeners to find out which device a row shows.
         */
        Device device;

        public ViewHolder(LayoutManageDevicesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
