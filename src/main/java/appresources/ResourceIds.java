package appresources;
